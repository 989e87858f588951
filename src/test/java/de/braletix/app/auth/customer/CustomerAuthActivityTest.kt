package de.braletix.app.auth.customer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.auth.customer.ui.introvideo.IntroVideoFragment
import de.braletix.app.auth.customer.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The auth activity opens on the intro screen, and its "Log in" button leads to the login screen. */
@RunWith(RobolectricTestRunner::class)
class CustomerAuthActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun introLeadsToLogin() {
        val activity = Robolectric.buildActivity(CustomerAuthActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(IntroVideoFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)

        val login = findText(activity.window.decorView, "Log in") ?: error("no Log in button")
        login.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(LoginFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
