/*
 * Font family that compares, hashes and prints itself by its typeface alone. Reading typeface
 * before it is assigned throws, so equals, hashCode and toString all need it set first.
 */
package app.font

/**
 * Font family backed by a [Typeface].
 */
class LoadedFontFamily protected constructor() : FontFamilyBase(false) {
    lateinit var typeface: Typeface
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        if (typeface != other.typeface) return false

        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }
}
