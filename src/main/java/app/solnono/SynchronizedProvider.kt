package app.solnono

/**
 * An implementation of a provider which ensures the same instance is returned on all calls. This
 * requirement also holds for parallel calls.
 */
public class SynchronizedProvider<out T : Any>(private val provide: () -> T) : Function0<T> {
    private var instance: T? = null

    /**
     * Locks on this, so concurrent callers get one instance. If provide throws, instance stays
     * null and the next call runs provide again.
     */
    override operator fun invoke(): T = synchronized(this) {
        val v = instance
        if (v == null) {
            provide()
                .also { instance = it }
        } else {
            v
        }
    }
}
