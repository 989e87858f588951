package app.store2

import app.text.TextWrapper

/**
 * A dismissable info card: its text, an optional title with its own action, and the action of a
 * click on the card.
 */
data class InfoCard<out T>(
    val joinTogether: TextWrapper,
    val title: Title<T>? = null,
    val doOnClick: Action<T>? = null,
) {
    data class Title<out T>(val text: TextWrapper, val action: T)

    sealed class Action<out T> {
        data class Click<out T>(val action: T) : Action<T>()
    }
}
