/*
 * Compose modifier that paints a moving linear gradient over its content. It stores its layout
 * coordinates in observable state when placed. On each draw it builds the gradient from the spec's
 * current progress and maps both endpoints into root coordinates.
 */
package app.shimmer

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnPlacedModifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class ShimmerBrushModifier(
    private val colors: List<Color>,
    private val transitionState: ShimmerSpec,
) : DrawModifier, OnPlacedModifier {

    /**
     * Held in state so placement after the first draw triggers a redraw; until then both gradient
     * ends are zero.
     */
    private var coordinates: LayoutCoordinates? by mutableStateOf(null)

    // Gradient endpoints move along the distance between both offsets as the progress advances.
    private fun createBrush(
        endOffset: Offset,
        brushProgress: Float,
        startOffset: Offset,
        colors: List<Color>,
        coordinates: LayoutCoordinates?,
    ): Brush {
        // Example: start 0,0, end 100,0 and progress 0.5 give distance 100,0, brush start 150,0
        // and brush end 50,0 before conversion to root.
        val distance = endOffset - startOffset
        val brushStart = distance * brushProgress + endOffset
        val brushEnd = distance * brushProgress

        return Brush.linearGradient(
            colors = colors,
            start =
                if (coordinates == null) Offset.Zero
                else coordinates.localToRoot(brushStart),
            end =
                if (coordinates == null) Offset.Zero
                else coordinates.localToRoot(brushEnd),
        )
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        drawRect(
            brush = createBrush(
                endOffset = transitionState.endOffset,
                brushProgress = transitionState.progress.value,
                startOffset = transitionState.startOffset,
                colors = colors,
                coordinates = coordinates,
            )
        )
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }
}
