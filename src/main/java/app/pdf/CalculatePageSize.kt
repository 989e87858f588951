package app.pdf

/** Width and height in pixels of a rendered page. */
data class PageSize(val width: Int, val height: Int)

/**
 * Scales a page to fit within the given maximum size, keeping its aspect ratio; each side is at
 * least one pixel.
 */
class CalculatePageSize {
    operator fun invoke(maxWidth: Int, maxHeight: Int, pageWidth: Int, pageHeight: Int): PageSize {
        val scale = minOf(maxWidth.toFloat() / pageWidth, maxHeight.toFloat() / pageHeight)
        return PageSize(
            (pageWidth * scale).toInt().coerceAtLeast(1),
            (pageHeight * scale).toInt().coerceAtLeast(1)
        )
    }
}
