/*
 * Forwards selected analytics events to Firebase Analytics. logEvent first asks shouldLog, which
 * passes only the listed error and login-failure event types. It then turns the event's optional
 * params into a Bundle through toBundle and sends it under the event name. Names and values over
 * the limits are cut and logged as warnings.
 */
package analytics.event

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger

@SuppressLint("LogNotTimber")
class FirebaseAnalyticsTracker(
    private val analytics: FirebaseAnalytics,
) {
    companion object {
        /**
         * toBundle cuts parameter names longer than 40 characters and values longer than 100
         * characters to these lengths.
         */
        private const val MAX_NAME_LENGTH = 40
        private const val MAX_VALUE_LENGTH = 100
        private val TAG = this::class.simpleName
    }

    /**
     * Matches by subclass, not by name string, so an event of any other class is dropped by
     * logEvent.
     */
    private fun shouldLog(event: AnalyticsEvent): Boolean = when (event) {
        is ErrorAppEvent,
        is GraphqlErrorEvent,
        is HttpErrorEvent,
        is LoginInvalidCountryEvent,
        is LoginNoCountryEvent,
        is SilentLoginFailedEvent -> true
        else -> false
    }

    // ------------------------------------------------------------------------------------------
    // Do NOT use these methods directly. Always use logEvent(AnalyticsEvent).
    // --------------------------------------------------------------------------------

    fun trackEvent(
        event: String,
        params: Map<String, String>? = null
    ) {
        // ALWAYS do nothing!
    }

    fun trackScreen(screenName: String) {
        // ALWAYS do nothing!
    }

    // ------------------------------------------------------------------------------------------

    private fun toBundle(params: Map<String, String>): Bundle {
        val bundle = Bundle()
        params.entries.forEach { elem ->
            if (elem.key.length > MAX_NAME_LENGTH) {
                Logger.warn("Firebase event parameter name shortened. Max: $MAX_NAME_LENGTH Actual: ${elem.key.length}! -> [${elem.key}]")
            }
            if (elem.value.length > MAX_VALUE_LENGTH) {
                Logger.warn("Firebase event parameter value shortened. Max: $MAX_VALUE_LENGTH Actual: ${elem.value.length}! -> [${elem.value}]")
            }
            // A 120-character value is stored as its first 100 characters, and keys cut to the
            // same 40-character prefix overwrite each other, so the last entry wins.
            bundle.putString(
                elem.key.take(MAX_NAME_LENGTH),
                elem.value.take(MAX_VALUE_LENGTH)
            )
        }
        return bundle
    }

    fun logEvent(event: AnalyticsEvent) {
        if (shouldLog(event)) {
            // Null params pass null instead of an empty Bundle, so the event is sent with its name
            // only.
            analytics.logEvent(event.event, event.params?.let { toBundle(it) })
        }
    }
}
