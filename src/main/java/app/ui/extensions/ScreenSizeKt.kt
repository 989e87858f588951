package app.ui.extensions

import android.content.res.Resources

/**
 * The screen width in pixels, read without a context from the system display metrics.
 */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/**
 * The screen height in pixels, read without a context from the system display metrics.
 */
fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
