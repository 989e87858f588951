/*
 * Drops calls that come too soon. Unless leadingEdge is set, a call runs only if 500 ms have
 * passed since the last call that got through the global gate, and more than throttleMs have
 * passed since the last attempt with the same lambda class.
 */
package app.throttle

import kotlin.reflect.KClass

class ThrottledInvoker(private val leadingEdge: Boolean = false) {
    private val lastRunByKey: MutableMap<KClass<out () -> Unit>, Long> = mutableMapOf()
    private var lastCallTime: Long = 0

    private fun shouldInvoke(throttleMs: Long, key: KClass<out () -> Unit>): Boolean {
        val now = System.currentTimeMillis()

        if (now - lastCallTime < 500) {
            // Prevents the invocation of any function in quick succession, regardless of its key
            return false
        }
        lastCallTime = now

        val lastRun = lastRunByKey[key] ?: 0
        // With throttleMs 1000, calls at 2000 and 2600 run the first and refuse the second. The
        // refusal still moves the key's time to 2600, so a call at 3500 is refused too.
        if (now - lastRun > throttleMs) {
            lastRunByKey[key] = now
            return true
        }
        // Update last run time, but don't invoke
        lastRunByKey[key] = now
        return false
    }

    fun invokeThrottled(throttleMs: Long = 1000, function: () -> Unit) =
        synchronized(function::class) {
            if (leadingEdge || shouldInvoke(throttleMs, function::class))
                function()
        }

    operator fun invoke(throttleMs: Long = 1000, function: () -> Unit) = invokeThrottled(throttleMs, function)

    fun throttle(function: () -> Unit) = invokeThrottled(function = function)
}
