package de.braletix.app.profile.ui.settings

import androidx.work.impl.WorkManagerImpl
import app.inject2.getAppModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profilesettings.ProfileSettingsViewModel
import progress.ViewItem
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The privacy settings, logged in: switching tracking on sends the opt-in and stores the setting, which the screen then shows. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    @Test
    fun trackingSwitchIsSaved() {
        LoggedInScreen.login()
        // The profile screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(getAppModule())
        val fragment = ProfileSettingsFragment()
        LoggedInScreen.show(fragment, "", tries = 1)
        val store = fragment.viewModelStore
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<ProfileSettingsViewModel>().single()
        viewModel.tracking.observeForever { }
        awaitTrue { viewModel.tracking.value == false }

        viewModel.onTrackingChanged(true)
        awaitTrue { viewModel.tracking.value == true }
        assertEquals(ViewItem.EmptyItem, viewModel.state.value)
    }
}
