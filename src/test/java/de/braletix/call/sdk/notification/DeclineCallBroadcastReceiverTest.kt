/*
 * Sets up an online, logged-in user with a requested call and fetches that expert session. It then
 * calls DeclineCallBroadcastReceiver.onReceive directly with the receiver's own intent. It checks
 * that the update-call work succeeded, that no notification is left and that the backend no longer
 * offers the same session.
 */
package de.braletix.call.sdk.notification

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.push.GetExpertSessionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** "Decline" on the call notification dismisses it and tells the backend, which then has no call for the user. */
@RunWith(RobolectricTestRunner::class)
class DeclineCallBroadcastReceiverTest {

    /**
     * Koin and WorkManager are torn down so that the next test's application can start both again.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun declineEndsTheCall() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        LoggedInScreen.requestCall()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The cast fails the test if no call session is offered after requestCall.
        val session = runBlocking { GetExpertSessionUseCase()() as Result.Success }.data

        // The receiver is invoked directly, so no broadcast delivery is involved.
        DeclineCallBroadcastReceiver().onReceive(context, DeclineCallBroadcastReceiver.createIntent(context, session))

        // awaitWork looks the work up under the given name and returns the state it reached.
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("call_sdk:UpdateCallWorker"))
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        val next = runBlocking { GetExpertSessionUseCase()() }
        // Kotlin's assert checks only when JVM assertions are enabled. It passes when no session
        // is offered or a different one is.
        assert(next !is Result.Success || next.data.id != session.id) { "the declined call is still offered" }
    }
}
