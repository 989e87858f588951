/*
 * Loads an ImageSource into an ImageView and toggles view visibility.
 */
package ui.extensions

import android.view.View
import android.widget.ImageView
import app.imaging.ImageSource
import com.bumptech.glide.Glide

fun ImageView.setImageSource(image: ImageSource){
    // Any value that is neither Resource nor Url leaves the image unchanged.
    if (image is ImageSource.Resource){
        setImageResource(image.id)
    } else if (image is ImageSource.Url){
        Glide.with(this).load(image.url).into(this)
    }
}

fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they stop taking layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
