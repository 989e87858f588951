/*
 * Logs in, loads the onboarding Koin module and starts the interest survey through its deep-link
 * helper from a plain host activity. The intent that the helper starts is then used to build
 * UserInterestActivity. The test picks the "Garten" tile, confirms it, waits for the sending text
 * and then for the next activity. It checks that CustomerMainActivity follows and that the
 * repository reports the survey as no longer needed. waitFor, clickable, find and all walk the
 * view tree and drive the main looper.
 */
package de.braletix.app.userinterest.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.interest.UserInterestRepository
import app.data.interest.userInterestRepositoryQualifier
import app.deeplink3.startUserInterest
import com.google.android.material.button.MaterialButton
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.StartApp
import java.util.concurrent.TimeUnit

/** The interest survey: a tile picked and confirmed, the answers are sent and the main screen follows. */
@RunWith(RobolectricTestRunner::class)
class UserInterestActivityTest {

    /**
     * Koin and WorkManager are torn down so that the next test's application can start both
     * afresh.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickedInterestIsSent() {
        LoggedInScreen.login()
        // Loaded directly: the screen's loader runs once per process.
        loadKoinModules(app.onboarding.di.module)
        // The host exists only to call startUserInterest, so the activity under test gets exactly
        // the intent that the helper builds.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The intention holds only the USER_INTEREST step.
        host.startUserInterest(OnboardingIntention.StepsIntention(setOf(OnboardingStep.USER_INTEREST)))
        val activity = Robolectric.buildActivity(UserInterestActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // This waits up to 30 tries, about three seconds, for the tiles to load.
        waitFor { "Garten" in StartApp.visibleTexts(activity.window.decorView) }
        // The tile's TextView need not have a click listener itself, so clickable climbs to the
        // first ancestor that does.
        clickable(find<TextView>(activity.window.decorView) { it.text == "Garten" }!!).performClick()
        // One second of main-looper time lets the selection reach the confirm button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first shown MaterialButton in tree order is taken as the confirm button.
        find<MaterialButton>(activity.window.decorView) { it.isShown }!!.performClick()
        // The send screen tells what it does while it waits.
        waitFor { "Sending your answers…" in StartApp.visibleTexts(activity.window.decorView) }
        // waitFor never fails on its own, so this assertion is what fails if the text never
        // appeared, and it prints the visible texts.
        assertTrue(StartApp.visibleTexts(activity.window.decorView).toString(),
            "Sending your answers…" in StartApp.visibleTexts(activity.window.decorView))
        // The send screen waits five seconds before it opens the main screen.
        waitFor(80) { shadowOf(activity).peekNextStartedActivity() != null }

        // peekNextStartedActivity above leaves the intent in place; nextStartedActivity takes it
        // off here.
        assertEquals("de.braletix.app.CustomerMainActivity", shadowOf(activity).nextStartedActivity.component?.className)
        val survey = runBlocking { GlobalContext.get().get<UserInterestRepository>(userInterestRepositoryQualifier).getUserInterestSurvey() }
        assertFalse(survey.toString(), (survey as Result.Success).data.isNeeded)
    }

    /**
     * This runs up to tries rounds and sleeps only while done is false. It returns without an
     * error when the time runs out, so callers assert afterwards.
     */
    private fun waitFor(tries: Int = 30, done: () -> Boolean) = repeat(tries) {
        if (!done()) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * If no view up to the root has click listeners, the cast of the root's non-View parent
     * throws.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private inline fun <reified T : View> find(view: View, crossinline test: (T) -> Boolean): T? =
        all(view).filterIsInstance<T>().firstOrNull { test(it) }

    /**
     * Returns the view followed by all its descendants, depth first and in child order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
