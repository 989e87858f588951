package app.text

object TextUtils2 {
    /**
     * True for null, empty and whitespace-only text.
     */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
