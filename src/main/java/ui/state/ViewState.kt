package ui.state

/**
 * Simple state-wrapper.
 *
 * Use in composables to render a specific composable according to the state of the view-model.
 */
sealed class ViewState<out T> {
    /**
     * Nothing plus out T lets this single object serve every ViewState<T>.
     */
    object Loading : ViewState<Nothing>()
    object Empty : ViewState<Nothing>()
    data class Content<T>(val value: T) : ViewState<T>()
}
