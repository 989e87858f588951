package de.braletix.app.storesearch.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.deeplink3.startOnboarding
import app.onboarding.GetRequiredOnboardingUseCase
import app.onboarding.onboardingKey
import app.user.UserModule
import app.user.UserRepository
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The store selection of an account without a store, as the onboarding starts it: the store at the account's zip code
 * is offered, another one is picked from the list and confirmed; the backend keeps it and the next onboarding step follows.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeIsPickedAndSaved() {
        LoggedInScreen.login(LoggedInScreen.newAccount(), LoggedInScreen.NEW_PASSWORD)
        // Loaded directly: the screens load their modules once per run.
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        // As the login does: the account's onboarding steps, with the store at its zip code preselected.
        val steps = runBlocking { GlobalContext.get().get<GetRequiredOnboardingUseCase>(onboardingKey)("53227") }
        val hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        hostController.get().startOnboarding(OnboardingIntention.StepsIntention((steps as Result.Success).data))
        val controller = Robolectric.buildActivity(StoreSearchActivity::class.java, shadowOf(hostController.get()).nextStartedActivity).setup()
        val activity = controller.get()

        ScreenTexts.waitFor(activity.window.decorView, "Baumarkt Bonn-Beuel")
        tap(activity, "Choose another store")
        tap(activity, "Baumarkt Köln-Ehrenfeld")
        ScreenTexts.waitFor(activity.window.decorView, "Confirm store")
        tap(activity, "Confirm store")

        val app = ApplicationProvider.getApplicationContext<Application>()
        repeat(50) {
            if (shadowOf(activity).peekNextStartedActivity() == null && shadowOf(app).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("de.braletix.app.evvolia.ui.EvvoLiaSelectionActivity", next?.component?.className)
        val user = runBlocking { GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier()).fetchUser() }
        assertEquals("store-koeln", (user as Result.Success).data.store?.id)
        listOf(controller, hostController).forEach { it.pause().stop().destroy() }
    }

    /** Waits until [text] shows, then taps it (or the clickable view around it). */
    private fun tap(activity: Activity, text: String) {
        val texts = ScreenTexts.waitFor(activity.window.decorView, text, tries = 100)
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val view = all(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("no '$text' in $texts")
        clickable(view).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
