package de.braletix.app.observer

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notification.StreamHasNewUnreadNotificationsUseCase
import notification.streamUnreadDescriptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** When the app comes to the foreground logged in, the notifications are fetched and the unread badge is set. */
@RunWith(RobolectricTestRunner::class)
class NotificationObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun foregroundFetchesUnreadNotifications() {
        LoggedInScreen.login()
        // The app comes (back) to the foreground: the process lifecycle's start reaches the observer that the app
        // registered (the other observers stay out of this test).
        GlobalContext.get().get<NotificationObserver>(ObserverDefinitions.notificationObserverQualifier()).onStart(ProcessLifecycleOwner.get())
        val unread = GlobalContext.get().get<StreamHasNewUnreadNotificationsUseCase>(streamUnreadDescriptor)
        assertTrue(runBlocking { withTimeout(10_000) { unread.streamHasNewUnread().first { it } } })
    }
}
