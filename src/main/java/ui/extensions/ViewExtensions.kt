package ui.extensions

import android.view.View
import android.widget.ImageView
import app.images.ImageSource

fun ImageView.setImageSource(image: ImageSource){
    // Any other ImageSource subtype leaves the current image unchanged.
    if (image is ImageSource.ResourceImage){
        setImageResource(image.resourceId)
    } else if (image is ImageSource.BitmapImage){
        setImageBitmap(image.bitmap)
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    // Unlike INVISIBLE, GONE also takes up no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
