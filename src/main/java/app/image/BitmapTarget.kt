/*
 * Turns a Glide drawable load into ViewState callbacks so that callers receive an ImageBitmap
 * instead of a Drawable. Glide calls either onResourceReady or onLoadFailed. Both paths rasterize
 * at the same width and height that were passed to CustomTarget, so the output matches the
 * requested size.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.state.ViewState

/**
 * Receives a Glide load at [size] and reports it as a bitmap; a failed load reports the
 * placeholder image, or Empty without one.
 */
internal class BitmapTarget(
    private val placeholderRes: Int?,
    private val context: Context,
    private val size: IntSize,
    private val onResult: (ViewState<ImageBitmap>) -> Unit,
) : CustomTarget<Drawable>(size.width, size.height) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Passing the size explicitly scales any drawable to it, so a 200x100 request yields a
        // 200x100 bitmap whatever the resource's own dimensions.
        onResult(ViewState.Content(resource.toBitmap(size.width, size.height).asImageBitmap()))
    }

    /**
     * A cleared load reports nothing, so the last state sent through onResult stays in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null placeholderRes skips the resource lookup entirely, and Glide's own errorDrawable
        // is not used.
        val placeholder = placeholderRes?.let { ResourcesCompat.getDrawable(context.resources, it, context.theme) }
        onResult(
            if (placeholder == null) ViewState.Empty
            else ViewState.Content(placeholder.toBitmap(size.width, size.height).asImageBitmap())
        )
    }
}
