/*
 * Turns error-level Timber logs into analytics error events.
 */
package logging2

import analytics.event.ErrorAppEvent
import analytics.event.FirebaseAnalyticsTracker
import android.util.Log
import timber.log.Timber

class AnalyticsLogTree(
    private val analytics: FirebaseAnalyticsTracker
) : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // Only the message is sent; tag and throwable are dropped.
        analytics.logEvent(ErrorAppEvent(message))
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Exact match, so ASSERT-level logs are excluded too.
        return priority == Log.ERROR
    }

}
