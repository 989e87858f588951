// Stand-in for the web-analytics tracking SDK's entry point (no registry serves it). It keeps the
// visitor id and the opt-out flag, and records what would be sent instead of sending it.
package ue0

import android.content.Context
import okhttp3.OkHttpClient
import java.util.UUID

class j_2 private constructor() {

    /** A page (g) or event (f) request as it would go out. */
    data class Request(val page: Boolean, val name: String, val params: Map<String, String>)

    private val everId = UUID.randomUUID().mostSignificantBits.toULong().toString()

    @Volatile
    private var optedOut = false

    val sent: MutableList<Request> = java.util.Collections.synchronizedList(mutableListOf())

    @Volatile
    var trackId: String? = null
        private set

    /** Starts the SDK for a track id (the app passes its country) with the app's HTTP client. */
    fun c(context: Context, trackId: String, client: OkHttpClient) {
        this.trackId = trackId
    }

    /** The visitor id (ever id). */
    fun a(): String = everId

    /** Whether the user opted out of tracking. */
    fun b(): Boolean = optedOut

    /** Opts out of (true) or back into (false) tracking. */
    fun e(optOut: Boolean) {
        optedOut = optOut
    }

    /** Tracks an event with its custom parameters. */
    fun f(name: String, params: Map<String, String>) {
        if (!optedOut) sent += Request(false, name, params.toMap())
    }

    /** Tracks a page with its custom parameters. */
    fun g(name: String, params: Map<String, String>) {
        if (!optedOut) sent += Request(true, name, params.toMap())
    }

    companion object x {
        private val instance by lazy { j_2() }

        fun a(): j_2 = instance
    }
}
