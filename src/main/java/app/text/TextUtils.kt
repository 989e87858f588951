package app.text

object TextUtils {
    /**
     * True for null, empty and whitespace-only text.
     */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
