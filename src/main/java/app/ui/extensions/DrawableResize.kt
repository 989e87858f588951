package app.ui.extensions

import android.graphics.drawable.Drawable

/** Sets the bounds that compound drawables are drawn with to [width] x [height] pixels. */
fun Drawable.resize(width: Int, height: Int): Drawable = apply { setBounds(0, 0, width, height) }
