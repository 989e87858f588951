// Stand-in for the conversion-tracking SDK (no registry serves it): its configuration.
package x5

import android.content.Context

class g_2(val context: Context, val appToken: String, val environment: String) {
    var logLevel: g0_2 = g0_2.INFO
        private set

    /** Sets the log level. */
    fun f(level: g0_2) {
        logLevel = level
    }
}
