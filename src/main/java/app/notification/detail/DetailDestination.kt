/*
 * Models where a notification detail leads: an external link, or nowhere.
 */
package app.notification.detail

sealed class DetailDestination {
    data class Link(val url: String) : DetailDestination()
    object None : DetailDestination()
}
