/*
 * Logs in with the backend online, loads the notification module, and opens the detail screen for
 * one notification. The test waits until the screen shows the message. It then checks that the
 * read-state worker has finished with SUCCEEDED.
 */
package de.braletix.app.notification.ui.detail

import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/**
 * An unread notification opened on the detail screen shows its message and is marked read on the backend
 * by the read-state worker.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun openedNotificationShowsItsMessageAndIsMarkedRead() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        // The notification module is loaded from its file class and property name.
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.notification.NotificationModulesKt", "notificationModule")
        val fragment = NotificationDetailFragment().apply { arguments = bundleOf("notificationId" to "notification-app") }
        // Up to 30 tries for the message to show up in the screen's texts.
        val texts = LoggedInScreen.show(fragment, MESSAGE, tries = 30, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Matched as a substring, so a text view that holds more than the message still counts.
        assertTrue(texts.toString(), texts.any { MESSAGE in it })
        // Returns the named worker's state once its work has run.
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("SetNotificationReadStateWorker"))
    }

    private companion object {
        const val MESSAGE = "Wählen Sie Themen und lassen Sie sich erinnern."
    }
}
