package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.Adjust
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Conversion tracking follows the user's opt-in: the SDK stays disabled until tracking is enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    @Test
    fun theSdkIsEnabledOnlyWhileTrackingIsEnabled() {
        val tracker = AnalyticsTracker(ApplicationProvider.getApplicationContext<Application>(), "token", false)
        // The SDK's state outlives a test in this JVM: start from enabled, so that refresh must turn it off.
        Adjust.setEnabled(true)

        tracker.refresh()
        assertFalse(Adjust.isEnabled())
        tracker.setEnabled(true)
        assertTrue(Adjust.isEnabled())
        tracker.reset()
        assertFalse(Adjust.isEnabled())
    }
}
