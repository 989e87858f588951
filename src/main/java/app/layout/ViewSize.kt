package app.layout

import androidx.annotation.DimenRes

/** A view's width and height as dimension resources, applied by the viewSize binding adapter. */
data class ViewSize(@DimenRes val widthRes: Int, @DimenRes val heightRes: Int)
