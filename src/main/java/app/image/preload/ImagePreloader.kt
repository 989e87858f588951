/*
 * Downloads images into Glide's cache ahead of display, one after another, blocking the calling
 * thread until each one finishes. preloadImages walks the list, and preloadImage builds a sized,
 * cover-fit URL through mapUrl. It then submits a download-only request with ImageErrorLogger
 * attached and waits for it. Failures are logged and never rethrown.
 */
package app.image.preload

import logging.Logger
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import de.braletix.app.style.ui.image.ImageFit
import java.io.File
import org.koin.core.component.KoinComponent

/**
 * Preloads images with Glide in the given size.
 * Load errors are only logged.
 */
class ImagePreloader(private val glideRequestManager: RequestManager,
                     private val mapUrl: ImageUrlBuilder) : KoinComponent {

    /**
     * Logs the failed URL. Both callbacks return false, so Glide still handles the outcome itself.
     */
    private class ImageErrorLogger(private val uri: GlideUrl) : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<File>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.e("Image error [$uri]: $e")
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any,
            target: com.bumptech.glide.request.target.Target<File>?,
            dataSource: com.bumptech.glide.load.DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    fun preloadImages(images: List<PreloadImage>) {
        images.forEach { preloadImage(it) }
    }

    private fun preloadImage(image: PreloadImage) {
        // Blank URLs are skipped without a request or a log entry.
        if (image.url.isBlank()) return
        try {
            val url = mapUrl.buildUrl(
                image.url,
                ImageParameters.ImageDimensions(image.height, image.width, ImageFit.COVER)
            )
            // get() blocks until the download ends, so the loop in preloadImages handles the
            // images strictly one at a time.
            glideRequestManager.downloadOnly().load(url)
                .listener(ImageErrorLogger(url))
                .submit(image.width, image.height)
                .get()
        } catch (e: Exception) {
            // Any exception, including one thrown by get(), is caught here, so one bad image does
            // not stop the rest of the list.
            Logger.e("PreloadImage couldn't be loaded: $e")
        }
    }
}
