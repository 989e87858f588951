package app.font

/**
 * Represents font family name.
 */
class NamedFontFamily(
    val name: String
) : FontFamily() {
}
