package app.image.preload

import android.graphics.drawable.Drawable
import de.braletix.app.style.ui.image.ImageFit

/**
 * An image url and the size (and fit) it is shown in, from which the sized image url is built.
 */
data class ImageParameters(
    val url: String,
    val dimensions: ImageDimensions,
    val placeholder: Drawable? = null,
    val error: Drawable? = null,
    /** Size of a thumbnail loaded first, as a fraction of the full image; null loads none. */
    val thumbnailQuality: Float? = null,
    val roundImage: Boolean = false,
    val cornerRadius: Float = 0f,
) {
    /** Height comes first. */
    data class ImageDimensions(
        val height: Int,
        val width: Int,
        val fit: ImageFit = ImageFit.COVER,
    )
}
