package de.braletix.app.notification.ui.overview

import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The notification inbox, logged in, lists the backend's notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationOverviewFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun inboxListsNotifications() {
        LoggedInScreen.login()
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.notification.NotificationModulesKt", "notificationModule")
        // The fragment is internal to the app's module: made by name, as the navigation graph makes it.
        val fragment = Class.forName("de.braletix.app.notification.ui.overview.NotificationOverviewFragment").getDeclaredConstructor().newInstance() as Fragment
        val texts = LoggedInScreen.show(fragment, "Herbstaktion in Ihrem Markt", tries = 30)
        assertTrue(texts.toString(), texts.contains("Herbstaktion in Ihrem Markt"))
    }

}
