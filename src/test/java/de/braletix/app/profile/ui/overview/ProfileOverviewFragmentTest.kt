package de.braletix.app.profile.ui.overview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.inject2.getAppModule
import app.core.result.Result
import app.data.storesearch.STORE_MODULE
import app.data.storesearch.StoreSearchRepository
import app.user.UserLocalSource
import de.braletix.app.R
import de.braletix.app.auth.customer.CustomerAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The profile overview, logged in, shows the user and the settings entries; opened at a section, its logout entry ends the session and opens the start screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun overviewShowsUserAndLogsOut() {
        LoggedInScreen.login()
        // The profile screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(getAppModule())
        val fragment = ProfileOverviewFragment().apply { arguments = Bundle() }
        val texts = LoggedInScreen.show(fragment, "Dana Demo", tries = 50)
        // The seed's demo user heads the list, the settings entries follow.
        assertTrue(texts.toString(), texts.containsAll(listOf("Dana Demo", "Coupons", "Purchases")))

        // The link profile?section=other opens the list at its last section, with the logout entry.
        val other = ProfileOverviewFragment().apply { arguments = bundleOf("section" to "other") }
        LoggedInScreen.show(other, "Logout", tries = 50)
        val list = other.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val logout = textView(list, "Logout")!!
        (logout.parent as View).performClick()
        val activity = other.requireActivity()
        var next = shadowOf(activity).nextStartedActivity
        repeat(50) {
            if (next != null) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(CustomerAuthActivity::class.java.name, next?.component?.className)
        assertFalse(GlobalContext.get().get<AuthRepository>(authRepositoryKey).isLoggedIn())
        // The account's data kept on the device is gone.
        assertTrue(GlobalContext.get().get<UserLocalSource>().readUser() is Result.Error)
        // The store check's time goes too, so the next account is asked for its store again.
        assertNull(GlobalContext.get().get<StoreSearchRepository>(STORE_MODULE).getCachedStoreId())
    }
}
