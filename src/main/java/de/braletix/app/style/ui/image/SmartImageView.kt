/*
 * Shows a remote image by handing a URL and the view's measured size to an ObservableImageSize,
 * which was built with loadImage as its callback. Layout attributes set the initial placeholder,
 * error image, fit, thumbnail quality, rounding and black overlay, and the setters change them
 * later. Each load copies the incoming ImageParameters with the view's current settings, then
 * passes them to a GlideImageLoader fetched lazily from Koin.
 */
package de.braletix.app.style.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import org.koin.core.component.KoinComponent
import di.StyleableIds
import di.linkQualifier
import app.extensions.getFloatOrNull
import logging.Logger
import org.koin.mp.KoinPlatformTools
import app.image.preload.GlideImageLoader
import app.image.preload.ImageParameters
import app.image.preload.ObservableImageSize

/**
 * An ImageView that loads images into itself through an image loader.
 * Placeholder, error image, fit, thumbnail quality, rounding and black opacity
 * can be configured through layout xml attributes.
 */
class SmartImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), KoinComponent {

    var thumbnailQuality: Float? = null
    var roundImage: Boolean = false
    var cornerRadius: Float = 0f

    // calls into koin only at first access to get the image loader instance
    private val imageLoader = lazy(
        KoinPlatformTools.defaultLazyMode(),
        ImageLoaderResolver(this, linkQualifier, null)
    )

    private fun getImageLoader(): GlideImageLoader {
        return imageLoader.value
    }

    private var onSuccess: (Uri) -> Unit = {}
    private var onError: (Uri, Exception?) -> Unit = { _, _ -> }

    /**
     * Declared before the init block so that the attribute reading below can already write to it.
     */
    private val loader = ObservableImageSize(::loadImage)

    private var placeholder: Drawable? = null
    private var errorDrawable: Drawable? = null
    var fit = ImageFit.COVER

    init {
        // read attributes from layout xml
        attrs?.let {
            with(
                context.obtainStyledAttributes(
                    it,
                    StyleableIds.E,
                    0,
                    0
                )
            ) {
                placeholder = getDrawable(StyleableIds.K)
                errorDrawable = getDrawable(StyleableIds.H)
                thumbnailQuality = getFloatOrNull(StyleableIds.M)
                // The attribute holds an ordinal: 0 gives COVER and 2 gives INSIDE; when the
                // attribute is absent, the current COVER ordinal is kept.
                fit = ImageFit.values()[getInt(StyleableIds.I, fit.ordinal)]
                url = getString(StyleableIds.N) ?: "<empty>"
                roundImage = getBoolean(StyleableIds.L, false)
                cornerRadius = getDimension(StyleableIds.G, 0f)
                loader.isChanged = getBoolean(StyleableIds.J, false)
                setBlackOpacity(getFloatOrNull(StyleableIds.F))

                // Releases the TypedArray once every value has been read; nothing may read from it
                // afterwards.
                recycle()
            }
        }

        // In the layout editor preview, the placeholder is set directly as the drawable.
        if (isInEditMode) {
            placeholder?.let {
                setImageDrawable(it)
            }
        }
    }

    /**
     * Settings are read at load time, so a placeholder or fit changed after the URL was set
     * applies only to loads that start later.
     */
    private fun loadImage(data: ImageParameters) {
        getImageLoader().loadImage(
            imageView = this,
            data.copy(
                dimensions = data.dimensions.copy(fit = this.fit),
                placeholder = placeholder,
                error = errorDrawable,
                thumbnailQuality = thumbnailQuality,
                roundImage = roundImage,
                cornerRadius = cornerRadius
            ),
            onError = onError,
            onSuccess = onSuccess
        )
    }

    fun setBlackOpacity(opacity: Float?) {
        // Maps the opacity to an alpha byte: 0.5 gives 127.5, truncated to 127, so a
        // half-transparent black darkens the image. Null or an out-of-range value gives 0, a fully
        // transparent filter that leaves the image unchanged.
        val value = when {
            opacity == null -> 0
            opacity < 0f || opacity > 1f -> {
                Logger.log("Black opacity with value $opacity is not in range 0.0f to 1.0f")
                0
            }
            else -> (opacity * 255).toInt()
        }

        setColorFilter(Color.argb(value, 0, 0, 0))
    }

    var url: String?
        get() = loader.url
        set(value) {
            // A null URL only clears the current drawable; loader.url keeps its old value, so the
            // getter still returns it.
            if (value != null) {
                loader.url = value
            } else {
                setImageDrawable(null)
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The measured size is handed over on every draw, after the superclass has drawn the
        // current drawable.
        loader.height = measuredHeight
        loader.width = measuredWidth
    }

    fun setError(drawable: Drawable) {
        errorDrawable = drawable
    }

    fun setError(bitmap: Bitmap) {
        errorDrawable = BitmapDrawable(resources, bitmap)
    }

    /**
     * Resolves the resource against the current theme so that themed attributes in the drawable
     * apply.
     */
    fun setError(drawableRes: Int) {
        errorDrawable = resources.getDrawable(drawableRes, context.theme)
    }

    fun setPlaceholder(drawable: Drawable) {
        placeholder = drawable
    }

    fun setPlaceholder(bitmap: Bitmap) {
        placeholder = BitmapDrawable(resources, bitmap)
    }

    fun setPlaceholder(drawableRes: Int) {
        placeholder = resources.getDrawable(drawableRes, context.theme)
    }

    private companion object
}
