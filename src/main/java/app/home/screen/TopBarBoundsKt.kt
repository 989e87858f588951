/*
 * Keeps one TopBarBounds across recompositions for a given animation state and list size state.
 */
package app.home.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize

@Composable
fun rememberTopBarBounds(
    lazyColumnSize: State<IntSize>,
    animationState: ToolbarAnimationState
) = remember(animationState, lazyColumnSize) {
    // A new instance is built only when either key object is replaced, not when the list size
    // value changes.
    TopBarBounds(
        lazyColumnSize = lazyColumnSize,
        animationState = animationState
    )
}
