/*
 * Immutable state of one poll: its URL, attempt count and start time, with a backoff delay that
 * grows by a factor of 1.3 per attempt.
 */
package app.network.interceptor

import kotlin.math.pow

class SilentPollData(
    val statusUrl: String,
    val requestCount: Int = 1,
    val startTime: Long = System.currentTimeMillis()
    ) {
    /**
     * Attempt 1 gives 50 ms, 2 gives 65 and 3 gives 84; from attempt 13 on the 1000 ms cap
     * applies.
     */
    val delay: Long
        get() = minOf(
            1000L,
            (50 * 1.3.pow(requestCount - 1)).toLong()
        )

    fun incrementRequestCount(): SilentPollData {
        return SilentPollData(statusUrl, requestCount + 1, startTime)
    }

    override fun toString(): String {
        return "SilentPollData(url='$statusUrl', requestCount=$requestCount, startTime=$startTime, delay=$delay)"
    }

    companion object
}
