/*
 * Subclasses dispatch to lifecycleReceiver, which must be set before the first callback, or
 * reading the lateinit property throws.
 */
package app.tracking5

import android.app.Application
import android.content.Context

internal abstract class TrackerBase<T> : LifecycleCallbacks() {

    /**
     * The tracker receiver of [LifecycleCallbacks] events.
     */
    internal lateinit var lifecycleReceiver: LifecycleReceiver<in T>

    /**
     * Any context that is not an Application is ignored.
     */
    fun unregister(context: Context) {
        (context as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }
}
