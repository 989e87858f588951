/*
 * Sealed navigation targets: a URL link or two argument-free markers.
 */
package appointments2

sealed class NavigationTarget {
    data class Link(val url: String) : NavigationTarget()
    object EmptyTarget : NavigationTarget()
    object HiddenTarget : NavigationTarget()
}
