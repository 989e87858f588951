/*
 * Destinations are either a link carrying a URL or the single home object.
 */
package app.destination

sealed class Destination {

    data class Link(val url: String) : Destination()

    object Home: Destination()
}
