/*
 * Wraps the platform call that derives a typeface with a given weight and italic style.
 */
package text

import android.graphics.Typeface

object TypefaceFactory {

    fun createTypeface(typeface: Typeface, weight: Int, italic: Boolean): Typeface = Typeface.create(typeface, weight, italic)
}
