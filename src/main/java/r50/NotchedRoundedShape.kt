package r50

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This is a rounded rectangle with optional V notches cut into both side edges at the same Y. The
 * path runs down the right side from top to bottom, so topNotch is expected above bottomNotch.
 */
class NotchedRoundedShape(
    private val topNotch: Int = -1, // Y position of the top notch, -1 for no notch
    private val bottomNotch: Int = -1, // Y position of the bottom notch, -1 for no notch
    private val cornerRadius: Dp = 4.dp, // Corner radius for the rounded rectangle
    private val notchDepth: Dp = 0.dp, // Depth of the notch indentation, 0dp for straight line
) : Shape {

    companion object

    private fun drawOutline(
        path: Path,
        width: Float,
        height: Float,
        cornerRadius: Float,
        topNotch: Float,
        bottomNotch: Float,
        notchDepth: Float
    ) {
        // Top-left corner
        path.moveTo(0f, cornerRadius)
        path.arcTo(
            rect = androidx.compose.ui.geometry.Rect(0f, 0f, cornerRadius * 2, cornerRadius * 2),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Top edge
        path.lineTo(width - cornerRadius, 0f)

        // Top-right corner
        path.arcTo(
            rect = androidx.compose.ui.geometry.Rect(width - cornerRadius*2, 0f, width, cornerRadius * 2),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Add top notch if specified (right side)
        if (topNotch != -1f) {
            // The notch is a V spanning topNotch ± notchDepth along the edge and reaching
            // notchDepth inward. With topNotch 40 and depth 8 px it runs (w,32), (w-8,40), (w,48).
            path.lineTo(width, topNotch - notchDepth)
            path.lineTo(width - notchDepth, topNotch)
            path.lineTo(width, topNotch + notchDepth)
        }

        // Add bottom notch if specified (right side)
        if (bottomNotch != -1f) {
            path.lineTo(width, bottomNotch - notchDepth)
            path.lineTo(width - notchDepth, bottomNotch)
            path.lineTo(width, bottomNotch + notchDepth)
        }

        // Line down to bottom-right corner
        path.lineTo(width, height - cornerRadius)

        // Bottom-right corner
        path.arcTo(
            rect = androidx.compose.ui.geometry.Rect(width - cornerRadius*2, height - cornerRadius*2, width, height),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Bottom edge
        path.lineTo(cornerRadius, height)

        // Bottom-left corner
        path.arcTo(
            rect = androidx.compose.ui.geometry.Rect(0f, height - cornerRadius*2, cornerRadius * 2, height),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Add bottom notch if specified (left side)
        if (bottomNotch != -1f) {
            // The left edge is drawn upward, so each notch starts at +notchDepth and ends at
            // -notchDepth. Bottom comes before top here, the reverse of the right edge.
            path.lineTo(0f, bottomNotch + notchDepth) // Start notch
            path.lineTo(notchDepth, bottomNotch) // Notch tip
            path.lineTo(0f, bottomNotch - notchDepth) // End notch
        }

        // Add top notch if specified (left side)
        if (topNotch != -1f) {
            path.lineTo(0f, topNotch + notchDepth) // Start notch
            path.lineTo(notchDepth, topNotch) // Notch tip
            path.lineTo(0f, topNotch - notchDepth) // End notch
        }

        // Line back to top-left corner
        path.lineTo(0f, cornerRadius)

        // Close path
        path.close()
    }

    /**
     * layoutDirection is unused, so RTL gets the same outline.
     */
    override fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val notchDepthPx = with(density) { notchDepth.toPx() }

        // Notch positions go in as raw pixels, while cornerRadius and notchDepth are converted
        // from dp. -1 stays -1f, which means no notch.
        drawOutline(path, size.width, size.height, cornerRadiusPx, topNotch.toFloat(), bottomNotch.toFloat(), notchDepthPx)

        // Generic is used because the path is neither a rectangle nor a rounded rectangle.
        return Outline.Generic(path)
    }
}
