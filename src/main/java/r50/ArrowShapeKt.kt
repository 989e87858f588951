/*
 * A rightward-pointing triangle filling its bounds, with the tip at the right edge's midpoint.
 */
package r50

import androidx.compose.foundation.shape.GenericShape

val arrowShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, size.height / 2.0f)
    lineTo(0f, size.height)
}
