/*
 * Drives the onboarding flow with Robolectric activity controllers. A bare FragmentActivity starts
 * onboarding, and each started intent is taken from the previous activity's shadow to build the
 * next screen. tap finds a shown TextView by its exact text in a depth-first list of views and
 * clicks its nearest clickable ancestor. next and the send-screen loop poll in real time, idling
 * the main looper, until an activity start is queued. The three controllers are torn down at the
 * end.
 */
package de.braletix.app.evvolia.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.deeplink3.startOnboarding
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.userinterest.ui.UserInterestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The onboarding surveys as the login starts them: the home-conditions questions answered step by step, then
 * the interests; "Next" leads on, the send screen sends both and the main screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class EvvoLiaSelectionActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun surveysAreAnsweredAndSent() {
        LoggedInScreen.login()
        // Loaded directly: the screens' loaders run once per process.
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.evvolia.EvvoLiaSetup", "module")
        loadKoinModules(app.onboarding.di.module)
        // setup() runs create, start and resume, so the host can start activities.
        val hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = hostController.get()
        // Both steps are requested, which is why the survey is followed by the interests screen.
        host.startOnboarding(OnboardingIntention.StepsIntention(setOf(OnboardingStep.HOME_CONDITIONS, OnboardingStep.USER_INTEREST)))
        // nextStartedActivity removes the intent from the host's queue, so the survey activity is
        // built from exactly what startOnboarding launched.
        val surveyController = Robolectric.buildActivity(EvvoLiaSelectionActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val survey = surveyController.get()

        tap(survey, "Haus")
        tap(survey, "Garten")
        tap(survey, "Next")
        val interestsController = Robolectric.buildActivity(UserInterestActivity::class.java, next(survey)).setup()
        val interests = interestsController.get()
        tap(interests, "Garten")
        tap(interests, "Next")
        // The send screen shows its progress for five seconds, then opens the main screen.
        repeat(100) {
            // Peeking leaves the intent queued, so the nextStartedActivity read below still sees
            // it. Once an intent is queued, the remaining rounds skip the wait; there are at most
            // 100 rounds, about ten seconds.
            if (shadowOf(interests).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val texts = ScreenTexts.of(interests.window.decorView)
        // The message lists every screen text, so a failure shows what the send screen showed
        // instead.
        assertFalse(texts.toString(), "Try again" in texts)
        assertEquals("de.braletix.app.CustomerMainActivity", shadowOf(interests).nextStartedActivity?.component?.className)
        // Torn down newest first, each through pause, stop and destroy.
        listOf(interestsController, surveyController, hostController).forEach { it.pause().stop().destroy() }
    }

    /**
     * Polls for a queued start for at most 30 rounds, about three seconds, then takes and removes
     * it; with none queued it returns null.
     */
    private fun next(activity: Activity) = run {
        repeat(30) {
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        shadowOf(activity).nextStartedActivity
    }

    /** Waits until [text] shows, then taps it (or the clickable view around it). */
    private fun tap(activity: Activity, text: String) {
        // Fails if the text does not appear within 100 tries. The extra second of main-looper time
        // lets pending work settle before the view tree is searched.
        val texts = ScreenTexts.waitFor(activity.window.decorView, text, tries = 100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only exact, shown matches count: a hidden copy of the same label is skipped, and the
        // first match in depth-first order wins.
        val view = all(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("no '$text' in $texts")
        clickable(view).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Walks up the parents until one has a click listener, so for a label inside a clickable row
     * the row is clicked. Past the window's root the parent is no longer a View and the cast
     * throws.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /**
     * Pre-order: the view, then each child's subtree in child order. A layout holding two
     * TextViews gives the layout, then both texts.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
