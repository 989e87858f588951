/*
 * Hosts PasswordResetFragment in a plain FragmentActivity, once with an e-mail argument and once
 * with a null one. The first test builds a NavHostController over the auth graph with the login
 * destination under the reset destination. It attaches the controller to the fragment's view,
 * clicks the first MaterialButton and polls until the controller is back on login. The second test
 * clicks the same button without an address and reads the validation text from the visible texts.
 * firstButton searches depth-first, so the button clicked is the first one in the layout's tree
 * order.
 */
package de.braletix.app.auth.customer.ui.passwordreset

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import com.google.android.material.button.MaterialButton
import de.braletix.app.auth.customer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.StartApp
import java.util.concurrent.TimeUnit

/** The reset form sends the address from the login screen; once the mail is sent it opens the mail app and goes back. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetFragmentTest {

    /** Takes the graph's fragment destinations without creating them. */
    private class PlainNavigator : Navigator<NavDestination>() {
        /**
         * Gives setGraph a plain destination for each fragment node, so no fragment is created.
         */
        override fun createDestination() = NavDestination("fragment")
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun resetMailIsSentAndScreenCloses() {
        BackendServer.ensureStarted()
        // Loaded directly: the auth screens' loader runs once per process.
        loadKoinModules(app.di6.appModule)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator("fragment", PlainNavigator())
            setGraph(R.navigation.nav_graph_auth)
            // Login goes below the reset screen on the back stack, so a pop from the reset screen
            // lands on loginFragment.
            navigate(R.id.loginFragment)
            navigate(R.id.passwordResetFragment)
        }
        val fragment = PasswordResetFragment().apply { arguments = bundleOf("email" to "demo@example.com") }
        // commitNow creates the view at once, so requireView below does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // With no NavHostFragment above the fragment, navigation lookups from its view find this
        // controller.
        Navigation.setViewNavController(fragment.requireView(), navController)

        // The !! fails the test if the layout has no MaterialButton.
        firstButton(fragment.requireView())!!.performClick()
        // Polls up to 30 rounds of 100 ms, only while the controller is not yet back on
        // loginFragment.
        repeat(30) {
            if (navController.currentDestination?.id != R.id.loginFragment) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }

        assertEquals(R.id.loginFragment, navController.currentDestination?.id)
        // No mail app here: the mail link says so.
        assertEquals(activity.getString(R.string.error_no_mail_app_installed), ShadowToast.getTextOfLatestToast())
    }

    /** Opened with no e-mail typed on the login screen: the form shows, and sending it asks for an address. */
    @Test
    fun emptyEmailAsksForAddress() {
        BackendServer.ensureStarted()
        loadKoinModules(app.di6.appModule)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A null "email" argument stands for an empty address field on the login screen.
        val fragment = PasswordResetFragment().apply { arguments = bundleOf("email" to null) }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        firstButton(fragment.requireView())!!.performClick()
        // Gives the validation result a second of looper time to show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val texts = StartApp.visibleTexts(fragment.requireView())
        assertTrue(texts.toString(), "Please enter a valid e-mail address." in texts)
        controller.pause().stop().destroy()
    }

    /**
     * Returns the first MaterialButton in depth-first order, or null if there is none.
     */
    private fun firstButton(view: View): MaterialButton? = when (view) {
        is MaterialButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstButton(view.getChildAt(it)) }
        else -> null
    }
}
