/*
 * Closed set of navigation targets: three singletons plus Link, which carries a url.
 */
package app.injection

sealed class Route {

    object Start : Route()
    object Back : Route()

    data class Link(val url: String) : Route()
    object Close : Route()
}
