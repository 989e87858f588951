package de.braletix.app.notification.ui.detail

import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/**
 * An unread notification opened on the detail screen is loaded and marked read on the backend by the
 * read-state worker. (The screen's layout has no views bound to the notification's texts.)
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun openedNotificationIsMarkedRead() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.notification.NotificationModulesKt", "notificationModule")
        val fragment = NotificationDetailFragment().apply { arguments = bundleOf("notificationId" to "notification-app") }
        LoggedInScreen.show(fragment, "", tries = 5, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("SetNotificationReadStateWorker"))
    }
}
