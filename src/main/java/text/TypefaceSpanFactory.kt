/*
 * Wraps creation of a TypefaceSpan from a Typeface object.
 */
package text

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {

    fun createSpan(typeface: Typeface) = TypefaceSpan(typeface)
}
