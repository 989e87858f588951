/*
 * Drives the auth activity from its intro through the login form with the seed consent account.
 * The test taps the consent screen's accept button, waits for the next activity and then logs in
 * again through AuthRepository. The private helpers walk the decor view's tree: all lists it root
 * first, inputs keeps the shown EditTexts, and tap clicks a shown TextView by its text after
 * letting time pass. Buttons count as TextViews, so tap also finds buttons by their label.
 */
package de.braletix.app.auth.customer.ui.consent

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import backend.BackendServer
import de.braletix.app.auth.customer.CustomerAuthActivity
import de.braletix.app.data.auth.model.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
 * An account whose accepted terms are outdated (the seed's consent@example.com) is sent to the consent screen at
 * login; accepting sends the consent, and the onboarding follows; the backend then asks for no consent.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun acceptedConsentLeadsOn() {
        // Started before the activity, so its requests reach a running server.
        BackendServer.ensureStarted()
        // Loaded directly: the auth screens' loader runs once per process.
        loadKoinModules(app.di6.appModule)
        LoggedInScreen.loadOnceLoadedModule("injection.CoreModulesKt", "coreModule")
        val controller = Robolectric.buildActivity(CustomerAuthActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // This "Log in" is the intro's button; the one tapped after filling the inputs is the
        // form's submit.
        tap(root, "Log in")
        ScreenTexts.waitFor(root, "Forgot password?")
        // In the tree's order the e-mail field comes first and the password field second among the
        // shown inputs.
        inputs(root)[0].setText("consent@example.com")
        inputs(root)[1].setText("Consent1234!")
        tap(root, "Log in")
        val consent = ScreenTexts.waitFor(root, "Accept and continue", tries = 100)
        assertTrue(consent.toString(), "Accept and continue" in consent)

        tap(root, "Accept and continue")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Polls up to 100 rounds of 100 ms, about 10 s, but only while no activity has been
        // started. Once one has, the remaining rounds do nothing. The activity and the application
        // are both checked because either context may start it, and peek leaves the intent in
        // place for the read below.
        repeat(100) {
            if (shadowOf(activity).peekNextStartedActivity() == null && shadowOf(app).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("de.braletix.app.evvolia.ui.EvvoLiaSelectionActivity", next?.component?.className)
        // A second login shows whether the backend stored the consent.
        val login = runBlocking { GlobalContext.get().get<AuthRepository>(authRepositoryKey).login(Credentials("consent@example.com", "Consent1234!")) }
        assertEquals(emptyList<String>(), (login as Result.Success).data.missingConsent)
        // Tears the activity down so its work does not run into the next test.
        controller.pause().stop().destroy()
    }

    /** Taps the shown view with [text] (the screens throttle taps by the wall clock: time passes first). */
    private fun tap(root: View, text: String) {
        // Both the sleep and the looper's advance let time pass, so the screen's click throttle
        // lets the tap through.
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Throws NoSuchElementException if no shown view carries the text.
        all(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()
        // Runs the work the click posted to the main thread.
        ShadowLooper.idleMainLooper()
    }

    private fun inputs(root: View): List<EditText> = all(root).filterIsInstance<EditText>().filter { it.isShown }

    /**
     * Visits the views depth-first, a parent before its children, which fixes the order inputs
     * returns.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
