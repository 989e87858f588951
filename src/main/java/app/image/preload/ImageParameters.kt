package app.image.preload

import de.braletix.app.style.ui.image.ImageFit

/**
 * An image url and the size (and fit) it is shown in, from which the sized image url is built.
 */
data class ImageParameters(
    val url: String,
    val dimensions: ImageDimensions,
) {
    /** Height comes first. */
    data class ImageDimensions(
        val height: Int,
        val width: Int,
        val fit: ImageFit = ImageFit.COVER,
    )
}
