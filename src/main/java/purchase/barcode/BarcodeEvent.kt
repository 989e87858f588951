/*
 * Events the barcode screen's UI sends into the view model.
 */
package purchase.barcode

sealed class BarcodeEvent {
    sealed class Action : BarcodeEvent() {
        object Back : Action()
        data class LinkClick(val url: String) : Action()
        object Reload : Action()
    }
}
