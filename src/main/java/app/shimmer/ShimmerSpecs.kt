/*
 * Builds a shimmer spec from a Compose infinite transition. Its progress runs linearly from 0 to 1
 * in 1200 ms and then jumps back to 0 (RepeatMode.Restart). The spec pairs it with a gradient from
 * Offset.Zero to a size from ShimmerDefaults.randomSize.
 */
package app.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset

/**
 * A spec whose progress runs from 0 to 1 again and again, sweeping the gradient over a screen-sized
 * area.
 */
@Composable
fun rememberShimmerSpec(): ShimmerSpec {
    val progress = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress",
    )
    // Keyed on progress, so that size is chosen once and kept across recompositions.
    return remember(progress) {
        val size = ShimmerDefaults.randomSize()
        ShimmerSpec(progress, Offset.Zero, Offset(size.width, size.height))
    }
}
