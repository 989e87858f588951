package analytics

import android.app.Application
import app.tracking2.AppUpdateListener
import tracking.UpdateCallback
import x5.e_2
import x5.g0_2
import x5.g_2
import x5.h_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracking stays disabled until setEnabled(true); reset goes back to disabled.
 */
class AnalyticsTracker(
    private val application: Application,
    private val appToken: String,
    private val isProduction: Boolean
) : AppUpdateListener {
    private var enabled = AtomicBoolean(false)

    private fun applyOptOut(value: Boolean) {
        e_2.e(value)
    }

    override fun open() {
        e_2.d()
    }

    override fun close() {
        e_2.c()
    }

    override fun refresh() {
        // The production flag picks both the environment name and the log level; otherwise sandbox
        // with debug logging.
        val env = if (isProduction) "production"
        else "sandbox"
        val config = g_2(application, appToken, env)
        val logLevel = if (isProduction) {
            g0_2.SUPRESS
        } else g0_2.DEBUG
        config.f(logLevel)
        e_2.b(config)
        // Every refresh ends with opt-out set to true; only setEnabled(true) passes false.
        applyOptOut(true)
    }

    override fun setCallback(event: UpdateCallback) {
        // Callback tokens are forwarded only while enabled, otherwise dropped.
        if (enabled.get()) {
            e_2.f(h_2(event.token))
        }
    }

    override fun reset() {
        setEnabled(false)
    }

    override fun setEnabled(value: Boolean) {
        enabled.set(value)
        // Opt-out is always the inverse of enabled.
        applyOptOut(!enabled.get())
    }
}
