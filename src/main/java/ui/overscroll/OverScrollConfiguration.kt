/*
 * Holds settings for the over-scroll glow: its color, whether it is always shown, and the padding
 * for drawing it. It is a plain class, so equals, hashCode and toString are written by hand over
 * all three properties, and instances with equal values compare equal.
 */
package ui.overscroll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/**
 * drawPadding defaults to zero padding on every side.
 */
class OverScrollConfiguration(
    /**
     * Color used to draw the glow effect.
     */
    val glowColor: Color = Color(0xFF666666),

    /**
     * If true, the over-scroll is always shown.
     */
    val forceShowAlways: Boolean = false,
    val drawPadding: PaddingValues = PaddingValues(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance never equals an instance of a different class,
        // including a subclass.
        if (javaClass != other?.javaClass) return false

        other as OverScrollConfiguration

        if (glowColor != other.glowColor) return false
        if (forceShowAlways != other.forceShowAlways) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal configurations always have
        // equal hashes.
        var result = glowColor.hashCode()
        result = 31 * result + forceShowAlways.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverScrollConfiguration(glowColor=$glowColor, forceShowAlways=$forceShowAlways, drawPadding=$drawPadding)"
    }
}
