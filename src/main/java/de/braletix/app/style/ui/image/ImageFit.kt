/*
 * Lists image fit modes whose toString gives the lowercase name, using Locale.ROOT so the result
 * is the same on every device locale.
 */
package de.braletix.app.style.ui.image

import android.annotation.SuppressLint
import java.util.Locale

@SuppressLint("MissingKeepAnnotation")
enum class ImageFit {
    COVER,
    FILL,
    INSIDE,
    OUTSIDE;

    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
