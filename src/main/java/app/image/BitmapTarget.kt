package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.canvas.draw.ImageBitmap
import app.canvas.draw.asImageBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.state.ViewState

private class BitmapTarget private constructor(
    private val placeholderRes: Int?,
    private val context: Context,
    private val requestId: Long,
    private val onResult: (ViewState<ImageBitmap>) -> Unit,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onResult(
            ViewState.Success(resource.asImageBitmap())
        )
    }

    /**
     * Clearing reports nothing, so callers keep the last state they received.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    /**
     * A failure reports a result only when a placeholder was given. Without one, onResult is never
     * called for this load.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        placeholderRes?.let {
            onResult(
                context.resolveResource(it, requestId)
            )
        }
    }
}
