/*
 * Helpers on ViewState that read content or transform it; only Content values are transformed,
 * while Loading and Empty pass through unchanged.
 */
package ui.state

fun <T> ViewState<T>.contentOrNull(): T? = if (this is ViewState.Content) value else null

val ViewState<*>.isEmpty: Boolean
    get() =
        this is ViewState.Empty

/**
 * The transform may return any state, so a Content can become Loading or Empty.
 */
fun <T, V> ViewState<T>.flatMap(transform: (T) -> ViewState<V>): ViewState<V> = when (this) {
    is ViewState.Content -> transform(value)
    ViewState.Empty -> ViewState.Empty
    ViewState.Loading -> ViewState.Loading
}

inline fun <T, V> ViewState<T>.map(crossinline transform: (T) -> V): ViewState<V> = flatMap { ViewState.Content(transform(it)) }

inline fun <T> ViewState<T>.mapContent(crossinline transform: (T) -> T): ViewState<T> = when (this) {
    is ViewState.Content -> ViewState.Content(transform(value))
    // Loading and Empty hold no value, so the same object is returned.
    ViewState.Empty, ViewState.Loading -> this
}
