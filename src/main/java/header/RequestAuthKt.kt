package header

import okhttp3.Request

/** A request needs the bearer token unless it carries the No-Auth-Required marker. */
fun Request.requiresAuth(): Boolean = header("No-Auth-Required") == null
