/*
 * Blocks the calling thread for the given delay, capped at 200 ms, by running a coroutine delay in
 * runBlocking.
 */
package app.network.interceptor

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class SilentPollDelay {
    private fun Long.cap(): Long = if (this >= 200) 200 else this

    fun delayExecution(delay: Long) {
        runBlocking {
            delay(delay.cap())
        }
    }

    companion object
}
