package links

/**
 * Receives the URL of a tapped link in text, a progress view or an item.
 */
fun interface UrlClickListener {
    fun onUrlClick(url: String)
}
