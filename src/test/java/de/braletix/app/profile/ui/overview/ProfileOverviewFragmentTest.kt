package de.braletix.app.profile.ui.overview

import android.os.Bundle
import androidx.work.impl.WorkManagerImpl
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import app.inject2.getAppModule
import app.profile.items.ProfileItemModel
import app.profile.overview.ProfileOverviewViewModel
import app.profile2.ProfileModel.SettingModel.SettingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The profile overview, logged in: its view model lists the user and the settings; the logout entry ends the session. */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewFragmentTest {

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
    fun overviewListsSettingsAndLogsOut() {
        LoggedInScreen.login()
        // The profile screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(getAppModule())
        val fragment = ProfileOverviewFragment().apply { arguments = Bundle() }
        LoggedInScreen.show(fragment, "", tries = 1)
        // The layout hands the list to no adapter (no binding of it binds the model), so the screen's view model is read.
        val store = fragment.viewModelStore
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<ProfileOverviewViewModel>().single()
        val items = { viewModel.items.value.orEmpty() }
        awaitTrue { items().any { it is ProfileItemModel.SettingItemModel && it.type == SettingType.LOGOUT } }
        // The seed's demo user heads the list.
        assertEquals("Dana Demo", (items().first() as ProfileItemModel.UserItemModel).username)

        viewModel.onItemClick(items().filterIsInstance<ProfileItemModel.SettingItemModel>().single { it.type == SettingType.LOGOUT })
        awaitTrue { viewModel.navigation.value == ProfileOverviewNavigation.StartScreen }
        assertFalse(GlobalContext.get().get<AuthRepository>(controllerKey).isLoggedIn())
    }
}
