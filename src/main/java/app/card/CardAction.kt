package app.card

/**
 * Actions of the card screen.
 */
internal sealed class CardAction {

    /**
     * Click on a link with the given url.
     */
    data class LinkClick(val url: String) : CardAction()

    /**
     * Click on the registration link with the given url.
     */
    data class RegisterClick(val url: String) : CardAction()

    /**
     * Actions without a payload are singleton objects, so every use compares equal by identity.
     */
    object Expand : CardAction()

    object Collapse : CardAction()

    object Dismiss : CardAction()

    object Reset : CardAction()

    object Retry : CardAction()
}
