package app.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.remember

fun Modifier.shimmer(
    spec: ShimmerSpec? = null,
    visible: Boolean = true,
    shape: Shape = ShimmerDefaults.shape,
    colors: List<Color> = ShimmerDefaults.colors,
) = composed {
    // An explicit spec wins over the ambient or locally remembered one.
    val shimmerSpec = spec ?: currentShimmer()
    if (visible) {
        // Remembered with the colors and spec as keys, so a change to either rebuilds the brush.
        val brush = remember(colors, shimmerSpec) {
            ShimmerBrushModifier(
                colors,
                shimmerSpec
            )
        }
        // Clipping comes before the brush, so the drawn rect stays inside the shape.
        clip(shape).then(brush)
    } else {
        // When hidden, the modifier chain is returned unchanged.
        this
    }
}

/** A shimmering placeholder block with the default shape and colours. */
fun Modifier.placeholder(): Modifier = shimmer()
