/*
 * Navigation events the view model emits: retry, empty result or a URL.
 */
package app.evvolia.ui

sealed class EvvoLiaNavigation {
    object Retry : EvvoLiaNavigation()
    object Empty : EvvoLiaNavigation()
    data class Link(val url: String) : EvvoLiaNavigation()
}
