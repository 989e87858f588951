package expert.ui

/**
 * Sealed, so a when over these events must cover every subtype.
 */
sealed class ExpertScreenEvent {

    object Dismissed: ExpertScreenEvent()

    object Opened : ExpertScreenEvent()

    object Closed : ExpertScreenEvent()

    data class Link(val url: String) : ExpertScreenEvent()

    object Refreshed : ExpertScreenEvent()

    object Retried : ExpertScreenEvent()
}
