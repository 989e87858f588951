package app.image.preload

import app.net.headers.HttpHeader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/**
 * Sends image requests with the app's User-Agent header. The url is loaded as given; Glide scales
 * the image to the requested size.
 */
class AuthUrlBuilder(private val userAgent: HttpHeader) : ImageUrlBuilder {

    override fun buildUrl(url: String, dimensions: ImageParameters.ImageDimensions): GlideUrl =
        GlideUrl(url, LazyHeaders.Builder().addHeader(userAgent.userAgentName, userAgent.value).build())
}
