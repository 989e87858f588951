package de.braletix.app.observer

import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** Coming back to the app while an expert's call is open brings up the call notification. */
@RunWith(RobolectricTestRunner::class)
class CallObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun openCallIsOfferedOnForeground() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        LoggedInScreen.requestCall()
        // The app comes (back) to the foreground: the process lifecycle's start reaches the observer that the app
        // registered (the other observers stay out of this test).
        // (The observer is internal to the app's module: looked up by its class's name.)
        val observer = GlobalContext.get().get<DefaultLifecycleObserver>(
            Class.forName("de.braletix.app.observer.CallObserver").kotlin, ObserverDefinitions.callObserverQualifier()
        )
        observer.onStart(ProcessLifecycleOwner.get())

        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("call_sdk:CallNotificationWorker"))
        val notifications = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)
        assertEquals(Notification.CATEGORY_CALL, shadowOf(notifications).getNotification(CALL_NOTIFICATION_ID).category)
    }

    private companion object {
        const val CALL_NOTIFICATION_ID = 3245
    }
}
