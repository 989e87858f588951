package ui.state

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Render a state composable content into a wrapping Box.
 *
 * ViewState.Content is rendered with [content], ViewState.Loading with [skeleton];
 * ViewState.Empty renders nothing.
 *
 * The content Box does not scroll and always wraps its content.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> StateContentImpl(
    modifier: Modifier,
    content: @Composable (T) -> Unit,
    skeleton: @Composable () -> Unit,
    state: ViewState<T>,
) {
    // Matches exact runtime classes; Content::class covers every Content<T> because the type
    // argument is erased.
    when (state::class) {
        // The cast is unchecked for the same erasure; the value's type follows from state being
        // ViewState<T>.
        ViewState.Content::class -> Box(modifier, content = { content((state as ViewState.Content<T>).value) })
        ViewState.Loading::class -> Box(modifier, content = { skeleton() })
        ViewState.Empty::class -> Unit
        else -> Unit
    }
}

/**
 * Render a state composable content into a wrapping Box.
 *
 * ViewState.Content is rendered with [content], ViewState.Loading with [skeleton];
 * ViewState.Empty renders nothing. When [showAnimations] is set, state changes crossfade.
 *
 * The content Box does not scroll and always wraps its content.
 */
@Composable
fun <T> StateContent(
    modifier: Modifier = Modifier,
    state: ViewState<T>,
    skeleton: @Composable () -> Unit,
    showAnimations: Boolean = true,
    content: @Composable (T) -> Unit,
) {
    if (showAnimations) {
        // Fades only when the new state is unequal, and Content is a data class, so an equal value
        // does not animate. Rendering targetState keeps the outgoing state visible while it fades
        // out.
        Crossfade(targetState = state) { targetState ->
            StateContentImpl(
                modifier,
                content,
                skeleton,
                targetState,
            )
        }
    } else {
        StateContentImpl(modifier, content, skeleton, state)
    }
}

/**
 * LazyRow / LazyColumn scoped Extension to render a ViewState.Content to a list of items,
 * and ViewState.Loading to a skeleton item and ignore ViewState.Empty
 * @param key the key of the skeleton item
 */
inline fun <T> LazyListScope.lazyStateContent(
    key: Any? = null,
    state: ViewState<List<T>>,
    crossinline skeleton: @Composable () -> Unit,
    content: LazyListScope.(items: List<T>) -> Unit,
) {
    when (state) {
        is ViewState.Content -> content(state.value)

        // Emits one skeleton item; a null key leaves the list's default position-based key.
        ViewState.Loading ->
            item(
                key = key,
                content = {
                    skeleton()
                },
            )

        ViewState.Empty -> Unit
    }
}
