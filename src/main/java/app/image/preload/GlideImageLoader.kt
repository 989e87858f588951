package app.image.preload

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Loads images with Glide through the url builder, so every request carries the app's headers.
 */
class GlideImageLoader(private val context: Context, private val mapUrl: ImageUrlBuilder) {

    /**
     * Downloads the image in the given size off the main thread; null when it can't be loaded.
     */
    suspend fun fetchBitmap(url: String, dimensions: ImageParameters.ImageDimensions): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                Glide.with(context).asBitmap()
                    .load(mapUrl.buildUrl(url, dimensions))
                    .submit(dimensions.width, dimensions.height)
                    .get()
            } catch (e: Exception) {
                Logger.e("Image couldn't be loaded [$url]: $e")
                null
            }
        }
}
