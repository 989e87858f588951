/*
 * Provides a TextPaint that remembers the last shadow and decoration it applied, so repeated calls
 * with equal values leave the paint untouched. Colour is compared against the paint's own current
 * colour.
 */
package text

import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {

    /**
     * The density passed to the constructor is stored on the paint as soon as it is created.
     */
    init {
        this.density = density
    }

    /**
     * Both fields start at None, so a first call with None or null changes nothing on the paint.
     */
    private var decoration: TextDecoration = TextDecoration.None
    private var shadow: Shadow = Shadow.None

    fun applyColor(color: Color) {
        // An unspecified colour leaves the current paint colour untouched
        if (color == Color.Unspecified) return

        // The ARGB ints are compared so that an equal colour is not set again.
        if (!this.color.equals(color.toArgb())) {
            this.color = color.toArgb()
        }
    }

    fun applyShadow(shadow: Shadow?) {
        // A null shadow counts as None, so passing null after a real shadow clears the shadow
        // layer.
        val shadow = shadow ?: Shadow.None

        if (this.shadow != shadow) {
            this.shadow = shadow

            if (this.shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                val offset = this.shadow.offset
                setShadowLayer(this.shadow.blurRadius, offset.x, offset.y, this.shadow.color.toArgb())
            }
        }
    }

    fun applyDecoration(decoration: TextDecoration?) {
        val decoration = decoration ?: TextDecoration.None

        if (this.decoration != decoration) {
            this.decoration = decoration

            // Both flags come from the same decoration, so a combined underline and line-through
            // sets both.
            isUnderlineText = this.decoration.contains(TextDecoration.Underline)
            isStrikeThruText = this.decoration.contains(TextDecoration.LineThrough)
        }
    }
}
