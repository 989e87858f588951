/*
 * Data binding adapters for Chip. One sets the background color from a resource. The others set
 * the icon from an ImageSource, either loaded from a URL through Glide or read as a drawable
 * resource.
 */
@file:JvmName("ChipBindings")

package app.binding

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.imaging.ImageSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

fun Chip.setChipBackgroundColorRes(@ColorRes backgroundResId: Int) {
    setChipBackgroundColorResource(backgroundResId)
}

fun Chip.setChipIconFrom(iconSource: ImageSource?) {
    // Cancels any Glide load still bound to this chip, so an earlier URL load cannot overwrite the
    // icon set below.
    Glide.with(context).clear(this)
    when (iconSource) {
        is ImageSource.Url -> {
            loadChipIcon(iconSource.url)
        }
        is ImageSource.Resource ->{
            chipIcon = ContextCompat.getDrawable(
                context,
                iconSource.id,
            )
        }
        else -> {
            chipIcon = null
        }
    }
}

fun Chip.loadChipIcon(url: String?) {
    // Loads the image at chipIconSize, truncated to whole pixels. A failed load clears the icon,
    // while a cleared request keeps whatever icon is showing.
    Glide.with(context)
        .load(url)
        .override(chipIconSize.toInt())
        .into(object : CustomViewTarget<Chip, Drawable>(this) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                chipIcon = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                chipIcon = null
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // ignored
            }
        })
}
