/*
 * A closed set of navigation outcomes that the ViewModel emits for the screen to act on.
 */
package ixrerel

sealed class NavigationEvent {

    object Close : NavigationEvent()

    data class Link(val url: String) : NavigationEvent()

    object Error : NavigationEvent()
}
