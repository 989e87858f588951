/*
 * Navigation requests from the purchase screen: close it, or open a URL.
 */
package app.purchase4

sealed class PurchaseNavigationEvent {

  object CloseScreen : PurchaseNavigationEvent()

  data class Link(val url: String) : PurchaseNavigationEvent()
}
