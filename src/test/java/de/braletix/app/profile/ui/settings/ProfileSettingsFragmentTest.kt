/*
 * Checks that the privacy screen's switch mirrors the saved tracking setting, that a click stores
 * the inverse, and that a freshly opened screen shows the new value. The helpers find the first
 * CompoundButton in a view tree, poll a condition while advancing the main looper, and read the
 * current tracking value from the repository.
 */
package de.braletix.app.profile.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.work.impl.WorkManagerImpl
import app.data.settings.TrackingRepository
import app.data.settings.trackingRepositoryQualifier
import app.inject2.getAppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The privacy settings, logged in: the switch shows the saved tracking setting, and toggling it stores the new one, which the screen shows when opened again. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * This is a depth-first search in child order that includes the view itself. It returns the
     * first CompoundButton found, or null.
     */
    private fun switchOf(view: View): CompoundButton? = when (view) {
        is CompoundButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { switchOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * There are up to 100 rounds of a 100 ms sleep plus 100 ms of main-looper time. The helper
     * returns on the first success; otherwise the final assertion fails.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    /**
     * This blocks the caller and reads only the flow's current first value.
     */
    private fun tracking() = runBlocking { GlobalContext.get().get<TrackingRepository>(trackingRepositoryQualifier).trackingFlow().first() }

    @Test
    fun trackingSwitchIsSaved() {
        LoggedInScreen.login()
        // The profile screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(getAppModule())
        // The value is read before the screen opens, so the test works whichever way the setting
        // starts.
        val saved = tracking()
        val fragment = ProfileSettingsFragment()
        LoggedInScreen.show(fragment, "Allow analytics and tracking", tries = 30)
        val switch = switchOf(fragment.requireView())!!
        // The switch may be bound after its text appears, so the test waits until it matches.
        awaitTrue { switch.isChecked == saved }

        // performClick toggles a CompoundButton's checked state. The wait below then re-reads the
        // repository until it holds the inverse.
        switch.performClick()
        awaitTrue { tracking() == !saved }

        // A new fragment instance is used so the switch's state comes from the stored setting, not
        // from the first view.
        val again = ProfileSettingsFragment()
        LoggedInScreen.show(again, "Allow analytics and tracking", tries = 30)
        val shown = switchOf(again.requireView())!!
        awaitTrue { shown.isChecked == !saved }
        assertEquals(!saved, shown.isChecked)
    }
}
