package ui.button

import app.text.TextWrapper

/**
 * A link shown as a button: its text, and the url a tap opens.
 */
data class Link(
    val url: String,
    val text: TextWrapper,
)
