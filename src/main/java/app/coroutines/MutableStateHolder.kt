package app.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An owner and holder of a [MutableStateFlow] that is exposed as a read-only [StateFlow].
 *
 * Reads and writes are synchronized, and updates go through [update].
 */
class MutableStateHolder<S>(private val delegate: MutableStateFlow<S>) : StateFlow<S> {

    constructor(value: S) : this(MutableStateFlow<S>(value))

    /**
     * Guards reads of value and each read-modify-write in update against each other.
     */
    private val lock = Any()

    /**
     * Updates the encapsulated [StateFlow] safely. Also see [MutableStateFlow.update].
     */
    fun update(update: S.(S) -> S): Unit = synchronized(lock) {
        // The lambda runs under the lock, so concurrent updates apply one after another and none
        // is lost. It gets the state both as receiver and as its parameter.
        delegate.value = update(delegate.value, delegate.value)
    }

    /**
     * Returns the immutable [StateFlow] of [delegate].
     */
    fun asStateFlow(): StateFlow<S> = delegate.asStateFlow()

    /**
     * Delegates [value] from [delegate].
     */
    override val value: S
        get() = synchronized(lock) { delegate.value }

    /**
     * Unlocked; a StateFlow replay cache holds only the current value.
     */
    override val replayCache: List<S>
        get() = delegate.replayCache

    /**
     * Delegates [collect] to [delegate].
     */
    override suspend fun collect(collector: FlowCollector<S>): Nothing = delegate.collect(collector)
}
