package pelneno

/** Navigation events emitted by the view model. */
sealed class MapNavigation {
    /**
     * Carries the URL or deeplink to open; Dismiss closes the page.
     */
    data class Link(val url: String) : MapNavigation()
    object Dismiss : MapNavigation()
}
