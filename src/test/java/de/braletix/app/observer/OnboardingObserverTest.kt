package de.braletix.app.observer

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.CustomerMainActivity
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The demo account has surveys outstanding: coming to the main screen starts the home-conditions flow with them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mainScreenResumesMissingOnboarding() {
        LoggedInScreen.login()
        // The home that the main screen shows opens the what's-new sheet, whose module loads once per JVM.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        // The main screen's loading animation never ends: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(CustomerMainActivity::class.java).setup().get()
        // Robolectric runs no startup provider, so the process lifecycle stays put: the app's observer is told it came to the front.
        GlobalContext.get().get<OnboardingObserver>(ObserverDefinitions.onboardingObserverQualifier()).onResume(ProcessLifecycleOwner.get())
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next = shadowOf(main).nextStartedActivity
        repeat(30) {
            if (next == null || next.component?.className != EVVOLIA) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                next = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            }
        }

        assertEquals(EVVOLIA, next?.component?.className)
        val intention = next!!.getParcelableExtra<OnboardingIntention>("intention")!!
        assertTrue(intention.steps.toString(), OnboardingStep.HOME_CONDITIONS in intention.steps)
    }

    private companion object {
        const val EVVOLIA = "de.braletix.app.evvolia.ui.EvvoLiaSelectionActivity"
    }
}
