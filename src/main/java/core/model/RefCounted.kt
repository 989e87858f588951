/*
 * Counts references starting at one and runs the release callback once, when the count drops to
 * zero.
 */
package core.model

import java.util.concurrent.atomic.AtomicInteger

class RefCounted(private val releaseCallback: Runnable) {
    private val refCount: AtomicInteger = AtomicInteger(1)
    fun retain() {
        check(refCount.incrementAndGet() >= 2) { "retain() called on an object with refcount < 1" }
    }

    fun release() {
        val newRefCount: Int = refCount.decrementAndGet()
        // A release after the count reached zero takes it to -1 and throws.
        check(newRefCount >= 0) { "release() called on an object with refcount < 1" }
        if (newRefCount == 0) {
            releaseCallback.run()
        }
    }
}
