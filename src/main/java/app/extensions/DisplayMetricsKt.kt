/*
 * Exposes the system display's pixel height and width, read once from Resources.getSystem() when
 * these top-level properties initialize.
 */
package app.extensions

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.VisibleForTesting

private val displayMetrics by lazy { Resources.getSystem().displayMetrics }

val screenHeight: Int = displayMetrics.heightPixels

val screenWidth: Int = displayMetrics.widthPixels

@VisibleForTesting internal var overrideValue = 0
