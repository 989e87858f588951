package app.inquiry2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * Builds the triangular outline of the progress bar's tip.
 */
object ChevronPath: Function3<Path, Size, LayoutDirection, Unit> {
    /**
     * Corners at (0, 0), (width, height / 2) and (0, height); filling closes the last edge.
     */
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        path.run {
            moveTo(0f, 0f)
            lineTo(size.width, size.height / 2)
            lineTo(0f, size.height)
        }
    }
}
