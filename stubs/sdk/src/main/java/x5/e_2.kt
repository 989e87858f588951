// Stand-in for the conversion-tracking SDK that AnalyticsTracker drives (no registry serves it):
// its static entry point. It keeps the state the app sets and records tracked events instead of
// sending them.
package x5

object e_2 {
    @Volatile
    var config: g_2? = null
        private set

    @Volatile
    var optedOut = false
        private set

    @Volatile
    var resumed = false
        private set

    val events: MutableList<h_2> = java.util.Collections.synchronizedList(mutableListOf())

    /** Starts the SDK with its configuration. */
    fun b(config: g_2) {
        this.config = config
    }

    /** The app went to the background. */
    fun c() {
        resumed = false
    }

    /** The app came to the foreground. */
    fun d() {
        resumed = true
    }

    /** Opts out of (true) or back into (false) tracking. */
    fun e(optOut: Boolean) {
        optedOut = optOut
    }

    /** Tracks a conversion event; dropped while not started or opted out. */
    fun f(event: h_2) {
        if (config != null && !optedOut) events += event
    }
}
