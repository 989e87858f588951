/*
 * Turns a session state string into a fixed set of states, with UNKNOWN for anything else.
 */
package de.braletix.call.sdk.remote

enum class SessionState {
    ACTIVE,
    ACCEPTED,
    OPENED,
    ENDED,
    UNKNOWN;
    
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Active" gives UNKNOWN.
         */
        fun parse(state: String): SessionState {
            return when(state) {
                "active" -> ACTIVE
                "accepted" -> ACCEPTED
                "opened" -> OPENED
                "ended" -> ENDED
                else -> UNKNOWN
            }
        }
    }
}
