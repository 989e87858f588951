package ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A screen state that only [update] changes, each change applied atomically to the current value.
 */
class MutableViewStateFlow<T>(initial: T) {

    private val flow = MutableStateFlow(initial)

    val value: T
        get() = flow.value

    fun asStateFlow(): StateFlow<T> = flow.asStateFlow()

    fun update(transform: T.() -> T) = flow.update { it.transform() }
}
