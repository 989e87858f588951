/*
 * Logs in and turns tracking on through the update use case, then expects one tracked screen to
 * send exactly one page event naming it. After tracking is turned off, the same call must send
 * nothing within half a second.
 */
package app.analytics5

import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.tracking3.UpdateTrackingUseCase
import app.tracking3.trackerQualifier
import app.tracking3.trackingServiceQualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import ue0.j_2

/** Screens are tracked while the user has opted in to tracking; after opting out none is. */
@RunWith(RobolectricTestRunner::class)
class CaldalinTrackerTest {

    @After
    fun tearDown() {
        // Stopping Koin and clearing the WorkManager delegate keep the next test from reusing this
        // test's instances.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun screensAreTrackedOnlyWhileOptedIn() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        val updateTracking = koin.get<UpdateTrackingUseCase>(trackingServiceQualifier)
        val tracker = koin.get<ScreenEventTracker>(trackerQualifier)
        val sent = j_2.x.a().sent

        assertTrue(runBlocking { updateTracking.updateTracking(enabled = true) } is Result.Success)
        // Clearing after each update leaves only events sent by the following trackScreen call.
        sent.clear()
        tracker.trackScreen(TrackingScreen("pinboard"))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds, since the event may arrive after trackScreen
        // returns.
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(sent.toString(), sent.single().let { it.page && "pinboard" in it.name })

        assertTrue(runBlocking { updateTracking.updateTracking(enabled = false) } is Result.Success)
        sent.clear()
        tracker.trackScreen(TrackingScreen("pinboard"))
        // An absent event cannot be polled for, so a fixed 500 ms wait bounds how late a stray
        // event would still be caught.
        Thread.sleep(500)
        assertTrue(sent.toString(), sent.isEmpty())
    }
}
