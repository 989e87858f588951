/*
 * A navigation target is either unspecified or a link that carries its URL.
 */
package productsfound

sealed class NavTarget {
    object Unspecified : NavTarget()
    data class Link(val url: String) : NavTarget()
}
