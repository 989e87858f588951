/*
 * Events the locator screen emits to dismiss itself or open a link.
 */
package minevik

sealed class LocatorEvent {
  object Dismiss : LocatorEvent()
  data class Link(val url: String) : LocatorEvent()
}
