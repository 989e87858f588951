package app.inquiry3

/** Navigation events emitted by the view model. */
sealed class MapEvent {
    /**
     * Only Link carries data; the other events are stateless singletons.
     */
    data class Link(val url: String) : MapEvent()
    object Dismiss : MapEvent()
    object ShowMap : MapEvent()
    object Refresh : MapEvent()
}
