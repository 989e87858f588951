/*
 * Supplies one shared Shape whose outline is always a rectangle covering the full given size.
 */
package app.canvas.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape as CanvasShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The outline ignores layoutDirection and density; toString returns a fixed readable name for
 * debugging.
 */
private val RECTANGLE_SHAPE = object : CanvasShape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ) = Outline.Rectangle(size.toRect())

    override fun toString(): String = "RectangleShape"
}

fun getRectangleShape(): CanvasShape = RECTANGLE_SHAPE
