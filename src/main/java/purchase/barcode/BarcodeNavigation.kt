/*
 * One-off navigation targets the barcode view model emits to its screen.
 */
package purchase.barcode

sealed class BarcodeNavigation {
    object Back : BarcodeNavigation()
    data class Link(val url: String) : BarcodeNavigation()
}
