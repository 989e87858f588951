/*
 * Wraps Glide for two uses. One is a blocking bitmap download run on the IO dispatcher for
 * suspending callers. The other is an asynchronous load into an ImageView whose outcome is
 * reported through callbacks. Both go through mapUrl, so the url builder decides what the request
 * carries.
 */
package app.image.preload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import de.braletix.app.style.ui.image.ImageFit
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
                // get() blocks until Glide delivers, which withContext keeps on an IO thread. Note
                // that submit takes width before height, the reverse of ImageDimensions.
                Glide.with(context).asBitmap()
                    .load(mapUrl.buildUrl(url, dimensions))
                    .submit(dimensions.width, dimensions.height)
                    .get()
            } catch (e: Exception) {
                // Any exception from building or loading the request is logged with its url and
                // turned into null.
                Logger.e("Image couldn't be loaded [$url]: $e")
                null
            }
        }

    /**
     * Loads the image into imageView in its fit, rounded to a circle or by cornerRadius, with
     * placeholder, error image and thumbnail as data gives them.
     */
    fun loadImage(
        imageView: ImageView,
        data: ImageParameters,
        onError: (Uri, Exception?) -> Unit,
        onSuccess: (Uri) -> Unit
    ) {
        // uri comes from the raw url, not the built GlideUrl, so both callbacks get the address
        // the caller passed.
        val uri = Uri.parse(data.url)
        // COVER and OUTSIDE both crop to fill the view. INSIDE scales the image down only when it
        // is larger than the view. FILL scales the whole image to fit inside the view.
        val fit = when (data.dimensions.fit) {
            ImageFit.COVER, ImageFit.OUTSIDE -> CenterCrop()
            ImageFit.INSIDE -> CenterInside()
            ImageFit.FILL -> FitCenter()
        }
        // A round image takes precedence over cornerRadius. The radius is truncated to whole
        // pixels, so 3.7f becomes 3.
        val shape = when {
            data.roundImage -> CircleCrop()
            data.cornerRadius > 0f -> RoundedCorners(data.cornerRadius.toInt())
            else -> null
        }
        var request = Glide.with(imageView)
            .load(mapUrl.buildUrl(data.url, data.dimensions))
            .placeholder(data.placeholder)
            .error(data.error)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onError(uri, e)
                    // Returning false lets Glide go on and show the error drawable after onError
                    // has run.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess(uri)
                    // Returning false lets Glide set the drawable on the view as usual after
                    // onSuccess has run.
                    return false
                }
            })
        // Passing fit and shape in one transform call applies them in order, so the image is
        // cropped first and then rounded.
        request = if (shape != null) request.transform(fit, shape) else request.transform(fit)
        // The thumbnail loads at that fraction of the full size, shows first, and is replaced when
        // the full image arrives.
        data.thumbnailQuality?.let { request = request.thumbnail(it) }
        request.into(imageView)
    }
}
