package app.image.preload

import com.bumptech.glide.load.model.GlideUrl

/**
 * Turns an image url and the size it is shown in into the url Glide loads.
 */
interface ImageUrlBuilder {
    fun buildUrl(url: String, dimensions: ImageParameters.ImageDimensions): GlideUrl
}
