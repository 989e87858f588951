package de.braletix.app.auth.customer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.auth.customer.ui.consent.ConsentFragment
import de.braletix.app.auth.customer.ui.introvideo.IntroVideoFragment
import de.braletix.app.auth.customer.ui.login.LoginFragment
import de.braletix.app.auth.customer.ui.registration.RegistrationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The auth activity opens on the intro screen; its "Log in" button leads to the login screen, back returns to the
 * intro, and its "Sign up" button leads to the registration screen. Opened for a missing consent, it shows the
 * consent screen (in the same test: the auth modules load once per process).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerAuthActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun introLeadsToLoginAndRegistration() {
        val controller = Robolectric.buildActivity(CustomerAuthActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(IntroVideoFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)

        val login = findText(activity.window.decorView, "Log in") ?: error("no Log in button")
        login.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(LoginFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)

        // The screens' clicks are throttled (500 ms of the wall clock), so time passes before each.
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(IntroVideoFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)

        Thread.sleep(1100)
        val signUp = findText(activity.window.decorView, "Sign up") ?: error("no Sign up button")
        signUp.performClick()
        ShadowLooper.idleMainLooper()

        val registration = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(RegistrationFragment::class, registration::class)
        assertEquals(true, registration.isResumed)

        // Recreated (e.g. turned), the activity keeps its back stack: the start screen is not opened again.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val recreatedHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(RegistrationFragment::class, recreatedHost.childFragmentManager.primaryNavigationFragment!!::class)

        val intent = Intent(activity, CustomerAuthActivity::class.java).putExtra(CustomerAuthActivity.MISSING_CONSENT, true)
        val consentActivity = Robolectric.buildActivity(CustomerAuthActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val consentHost = consentActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val consent = consentHost.childFragmentManager.primaryNavigationFragment!!
        assertEquals(ConsentFragment::class, consent::class)
        assertEquals(true, consent.isResumed)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
