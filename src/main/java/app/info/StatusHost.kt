/*
 * Shows the host's own content, the loading panel or an information card according to a
 * ScreenState, crossfading whenever the state changes. Events raised by the card are passed on to
 * onEvent as type T.
 */
package app.info

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Универсальный контейнер состояний с анимацией переключения
 */
@Composable
fun <T> StatusContent(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier.fillMaxSize(),
    onEvent: (T) -> Unit,
    state: ScreenState,
    content: @Composable () -> Unit
) {
    // Crossfade compares states by equality, so replacing Progress or Information with an equal
    // data class instance does not start a fade. The same modifier is also applied to the card.
    Crossfade(
        targetState = state,
        modifier = modifier
    ) { currentState ->
        when (currentState) {
            // Idle is an object, so it is matched by equality rather than by type.
            ScreenState.Idle -> content()

            is ScreenState.Progress ->
                showProgress(currentState.progressText)

            is ScreenState.Information<*> ->
                @Suppress("UNCHECKED_CAST")
                InformationCard(
                    modifier = modifier,
                    info = currentState as ScreenState.Information<T>,
                    // The card also reports null events (a button without one); they are dropped.
                    onEvent = { event -> event?.let(onEvent) }
                )

            else -> Unit
        }
    }
}
