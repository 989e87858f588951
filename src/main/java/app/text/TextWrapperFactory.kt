package app.text

import di.StringIds

/**
 * Wraps text that arrives ready to show (from the backend) as a TextWrapper of a plain "%1$s"
 * string.
 */
object TextWrapperFactory {
    fun create(text: String): TextWrapper = TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(text))
}

fun String.toTextWrapper(): TextWrapper = TextWrapperFactory.create(this)
