package app.font

/**
 * Describes a font family used to draw text.
 */
sealed class FontFamily : FontFamilyBase(true)
