/*
 * Wraps the Adjust SDK behind AppUpdateListener. refresh initialises Adjust with the token and
 * environment, then leaves the SDK disabled. setEnabled stores a flag and mirrors it into Adjust,
 * and setCallback tracks an event token only while that flag is true. open and close map to
 * Adjust's resume and pause.
 */
package analytics

import android.app.Application
import app.tracking2.AppUpdateListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import tracking.UpdateCallback

import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsTracker(
    private val application: Application,
    private val appToken: String,
    private val isProduction: Boolean
) : AppUpdateListener {
    private var enabled = AtomicBoolean(false)

    /**
     * The argument is an opt-out flag, so true disables the SDK and false enables it.
     */
    private fun applyOptOut(value: Boolean) {
        Adjust.setEnabled(!value)
    }

    override fun open() {
        Adjust.onResume()
    }

    override fun close() {
        Adjust.onPause()
    }

    override fun refresh() {
        val env = if (isProduction) "production"
        else "sandbox"
        val config = AdjustConfig(application, appToken, env)
        val logLevel = if (isProduction) {
            LogLevel.SUPRESS
        } else LogLevel.DEBUG
        config.setLogLevel(logLevel)
        Adjust.onCreate(config)
        applyOptOut(true)
    }

    override fun setCallback(event: UpdateCallback) {
        // Events are dropped, not queued, while the flag is false, and the flag starts false.
        if (enabled.get()) {
            Adjust.trackEvent(AdjustEvent(event.token))
        }
    }

    override fun reset() {
        setEnabled(false)
    }

    override fun setEnabled(value: Boolean) {
        enabled.set(value)
        // Passes the negation of the flag just stored, so setEnabled(true) ends in
        // Adjust.setEnabled(true).
        applyOptOut(!enabled.get())
    }
}
