/*
 * Runs the email opt-in worker through the app's WorkManager for a logged-in account and checks
 * the stored user afterwards. runWorker enqueues one request carrying the flag, waits for it to
 * finish, requires SUCCEEDED, then reads the first user the repository emits. The test runs it
 * with false and then with true, so it sees both values.
 */
package de.braletix.app.domain.permission

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.user.UserModule
import app.user.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The email opt-in worker, run by the app's WorkManager: the account's opt-in is sent, and the refreshed user stored carries it. */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailCommunicationWorkerTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun runWorker(enabled: Boolean): Boolean? {
        val request = OneTimeWorkRequest.Builder(UpdateEmailCommunicationWorker::class.java)
            .setInputData(UpdateEmailCommunicationWorker.createInputData(enabled)).build()
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        // Waits up to 10 s for the enqueue to be accepted; get throws on timeout.
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 100 ms, also idling the main looper, until the work reaches a finished state
        // or 15 s have passed.
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()?.state)
        // This is null if the repository emits no user, and the equality checks in the test then
        // fail.
        return runBlocking { GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier()).streamUser().first()?.isEmailCommunicationEnabled }
    }

    @Test
    fun optInIsSentAndStored() {
        LoggedInScreen.login()
        assertEquals(false, runWorker(false))
        // Back on, as the seed has it, for the tests after this one.
        assertEquals(true, runWorker(true))
    }
}
