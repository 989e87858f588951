/*
 * Runs the settings worker once through the WorkManager instance for the test application context,
 * then waits in real time for the work to reach a final state. Afterwards it reads the first value
 * the user repository streams. The worker and the repository meet only through stored state, so
 * the assertion checks what the worker wrote, or what an earlier refresh wrote before it.
 */
package de.braletix.app.domain.user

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

/** The user settings refresh, run by the app's WorkManager, succeeds, and the account's settings are stored (the app's own refresh after login may store them first). */
@RunWith(RobolectricTestRunner::class)
class FetchUserSettingsWorkerTest {

    @After
    fun tearDown() {
        // Ends the global Koin context so the next test's login starts one of its own; clearing
        // the delegate drops any instance set as WorkManager's delegate, so the next test's
        // getInstance does not return it.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun settingsAreFetchedAndStored() {
        LoggedInScreen.login()
        val request = OneTimeWorkRequest.Builder(FetchUserSettingsWorker::class.java).build()
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        // Blocks only until the enqueue operation itself completes, for at most 10 seconds, with a
        // TimeoutException otherwise; the work may still be pending or running afterwards.
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 15_000
        // isFinished covers SUCCEEDED, FAILED and CANCELLED. A null WorkInfo compares unequal to
        // true and keeps the loop going. Each round sleeps 100 ms and runs main-looper tasks due
        // within that time, for about 15 seconds at most; on timeout the assertion below reports
        // the last state.
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()?.state)
        // first() suspends until the flow emits once and takes that value from the repository
        // bound under the user qualifier.
        val settings = runBlocking { GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier()).streamUserSettings().first() }
        // The seed's bonus booklet link.
        assertEquals("shop-deeplink://torvirix/torvirix-2026", settings.dynamicUrls.torviRix)
    }
}
