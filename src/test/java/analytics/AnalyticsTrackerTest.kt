package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.UpdateCallback
import x5.e_2
import x5.h_2

/** Conversion tracking follows the user's opt-in: nothing is sent until tracking is enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    @Test
    fun conversionsAreSentOnlyWhileTrackingIsEnabled() {
        val tracker = AnalyticsTracker(ApplicationProvider.getApplicationContext<Application>(), "token", false)
        e_2.events.clear()

        tracker.refresh()
        tracker.setCallback(UpdateCallback("before-opt-in"))
        tracker.setEnabled(true)
        tracker.setCallback(UpdateCallback("opted-in"))
        tracker.reset()
        tracker.setCallback(UpdateCallback("after-reset"))

        assertEquals(listOf(h_2("opted-in")), e_2.events.toList())
    }
}
