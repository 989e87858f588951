/*
 * Binding adapters for SmartImageView. A URL is assigned to the url property, or skipped when
 * null. An ImageSource picks a URL or a resource, and null clears the drawable.
 */
@file:JvmName("SmartImageBindings")

package app.binding

import app.imaging.ImageSource
import de.braletix.app.style.ui.image.SmartImageView

fun SmartImageView.setUrl(url: String?) {
    url?.let {
        this.url = it
    }
}

fun SmartImageView.setImageSource(source: ImageSource?) {
    when(source) {
        is ImageSource.Url -> setUrl(source.url)
        is ImageSource.Resource -> setImageResource(source.id)
        null -> setImageDrawable(null)
    }
}
