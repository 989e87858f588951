/*
 * A poll counts as timed out once 30 s have passed since its startTime.
 */
package app.network.interceptor

class SilentPollValidator {
    fun isPollTimedOut(pollData: SilentPollData): Boolean {
        return System.currentTimeMillis() - pollData.startTime >= 30_000
    }

    companion object
}
