/*
 * Draws a progress ring on a Canvas: a full track circle first, then an arc over it that sweeps
 * with progress.
 */
package progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A ring of the given size: the track all round, and the progress (0..1) from the top clockwise.
 */
@Composable
fun ProgressRing(
    modifier: Modifier = Modifier,
    progress: Float,
    size: Dp,
    strokeWidth: Dp,
    color: Color,
    trackColor: Color,
) {
    Canvas(modifier.size(size)) {
        val stroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
        // Insetting by half the stroke keeps the stroke inside the canvas; a 48px canvas with a
        // 4px stroke gets a 44x44 arc at (2, 2).
        val inset = strokeWidth.toPx() / 2
        val arcSize = androidx.compose.ui.geometry.Size(this.size.width - 2 * inset, this.size.height - 2 * inset)
        val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
        drawArc(trackColor, 0f, 360f, false, topLeft, arcSize, style = stroke)
        // -90 degrees is the top. Progress is clamped, so 0.25 sweeps 90 degrees to the right side
        // and 1.5 draws a full circle.
        drawArc(color, -90f, 360f * progress.coerceIn(0f, 1f), false, topLeft, arcSize, style = stroke)
    }
}
