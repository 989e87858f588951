/*
 * Sets the image from a drawable resource resolved with the view's theme, or clears it when the id
 * is null.
 */
@file:JvmName("ImageViewBindings")

package app.binding

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat

fun ImageView.setImageResId(resId: Int?) {
    setImageDrawable(
        resId?.let { ResourcesCompat.getDrawable(resources, resId, context.theme) }
    )
}
