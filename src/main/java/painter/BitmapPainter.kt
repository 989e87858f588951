/*
 * Draws a rectangular region of an ImageBitmap, scaled to whatever size the draw scope provides,
 * through Compose's Painter machinery. The constructor validates the source region once. The
 * Painter base class passes alpha and color filter in through applyAlpha and applyColorFilter. On
 * every draw, onDraw reads those stored values together with the mutable filterQuality.
 */
package painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/**
 * A [Painter] that draws [image] using [drawImage]
 *
 * @param image Image to draw
 * @param srcOffset Optional position of the chunk of the image to draw
 * @param srcSize Optional size of the chunk of the image to draw
 */
internal class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {
    /** Sampling algorithm applied to a scaled image */
    var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Set by applyAlpha and passed to drawImage on each draw; starts fully opaque.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    // Source size, checked against the bounds of the image
    private val intSize: IntSize = validateSize(srcOffset, srcSize)

    /**
     * Checks that the offset is non-negative and that each source dimension lies between zero and
     * the matching image dimension. If not, require throws IllegalArgumentException, so
     * construction fails.
     */
    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                srcSize.width >= 0 && srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        return srcSize
    }

    /**
     * Returning true tells Painter that this class applies alpha itself, so the stored value goes
     * to drawImage instead of being handled by the base class.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * As with alpha, returning true means the filter is applied here on each draw; null clears it.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Reports the source region's size, not the full image, so layout sizes the painter to the
     * region; a 40x30 region gives Size(40f, 30f).
     */
    override val intrinsicSize: Size get() = intSize.toSize()

    /**
     * Stretches the source rectangle over the whole draw area. dstSize rounds the float size, so a
     * 100.4 x 50.6 area becomes 100 x 51 pixels.
     */
    override fun DrawScope.onDraw() = drawImage(
        image,
        srcOffset,
        srcSize,
        dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )

    /**
     * Compares image, source offset, source size and filter quality; alpha and color filter are
     * not part of equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields as equals with the usual 31 multiplier, so painters that
        // are equal produce equal hashes.
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, filterQuality=$filterQuality)"
    }
}
