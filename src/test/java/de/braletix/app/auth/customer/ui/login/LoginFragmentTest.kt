package de.braletix.app.auth.customer.ui.login

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import de.braletix.app.auth.customer.CustomerAuthActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * The login screen from the start screen: empty inputs show the inputs' errors, a wrong password the failed
 * login, the right one logs in and the next screen (onboarding or main) opens.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun loginShowsErrorsThenLogsIn() {
        BackendServer.ensureStarted()
        // Loaded directly: the auth screens' loader runs once per process.
        loadKoinModules(app.di6.appModule)
        LoggedInScreen.loadOnceLoadedModule("injection.CoreModulesKt", "coreModule")
        val controller = Robolectric.buildActivity(CustomerAuthActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        tap(root, "Log in")
        ScreenTexts.waitFor(root, "Forgot password?")

        tap(root, "Log in")
        val empty = ScreenTexts.waitFor(root, "Please enter your password.")
        assertTrue(empty.toString(), "Please enter a valid e-mail address." in empty)

        inputs(root)[0].setText("demo@example.com")
        inputs(root)[1].setText("Wrong1234!")
        tap(root, "Log in")
        assertTrue(ScreenTexts.waitFor(root, "Login failed", tries = 100).toString(), "Login failed" in ScreenTexts.of(root))

        // The failure's own button closes it and the form shows again.
        tap(root, "OK")
        inputs(root)[1].setText("Demo1234!")
        tap(root, "Log in")
        val app = ApplicationProvider.getApplicationContext<Application>()
        repeat(50) {
            if (shadowOf(activity).peekNextStartedActivity() == null && shadowOf(app).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("nothing opened after the login", next)
        controller.pause().stop().destroy()
    }

    /** Taps the shown view with [text] (the screens throttle taps by the wall clock: time passes first). */
    private fun tap(root: View, text: String) {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val view = all(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun inputs(root: View): List<EditText> = all(root).filterIsInstance<EditText>().filter { it.isShown }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
