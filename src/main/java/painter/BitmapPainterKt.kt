package painter

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Constructs a [BitmapPainter] using the provided [ImageBitmap] as the source.
 *
 * @param image The image to act as a source that can be converted into a [Painter]
 */
internal fun BitmapPainter(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero,
    srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = FilterQuality.Low,
): BitmapPainter = BitmapPainter(image, srcOffset, srcSize).apply { this.filterQuality = filterQuality }
