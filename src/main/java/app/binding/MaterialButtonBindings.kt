/*
 * Binding adapters for MaterialButton. They set an icon from a drawable resource or from a URL
 * loaded through Glide, and set text resolved from a TextWrapper.
 */
@file:JvmName("MaterialButtonBindings")

package app.binding

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.text.TextResolver
import app.text.TextWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import di.DimenIds

fun MaterialButton.setIconResId(iconResId: Int?) {
    // A null id clears the icon; otherwise the drawable is resolved with the view's theme.
    icon = iconResId?.let { ResourcesCompat.getDrawable(resources, iconResId, context.theme) }
}

fun MaterialButton.loadIcon(iconUrl: String?) {
    // The icon is requested at the buttonIconSize dimension, truncated to whole pixels. A failed
    // or cleared load leaves the current icon in place.
    val iconSize = resources.getDimension(DimenIds.buttonIconSize).toInt()

    Glide.with(context)
        .load(iconUrl)
        .override(iconSize)
        .into(object : CustomViewTarget<MaterialButton, Drawable>(this) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                icon = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // ignored
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // ignored
            }
        })
}

fun MaterialButton.setTextFrom(textWrapper: TextWrapper?) {
    // A resolver is built on each call from the view's resources, and a null wrapper clears the
    // text.
    val resolver = TextResolver(resources)
    text = textWrapper?.let { resolver(it) }
}
