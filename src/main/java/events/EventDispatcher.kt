package events

import android.os.Handler
import android.os.Looper

/**
 * Hands an event to every observer of a set, on the main thread.
 */
object EventDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> dispatch(observers: Collection<T>, block: (T) -> Unit) {
        // A copy, so observers added or removed meanwhile don't change this delivery.
        val snapshot = observers.toList()
        mainHandler.post { snapshot.forEach(block) }
    }
}
