package purchase.barcode

import infobox.InfoBoxModel
import ui.button.Link

/**
 * What the barcode screen shows of one purchase.
 */
sealed class PurchaseSummary {

    sealed class Content : BarcodeUiState.BarcodeContent() {
        data class Details(
            val receiptId: String,
            val description: String,
            val title: String,
            val date: String,
            val infoBox: InfoBoxModel<PurchaseAction.InfoBoxAction>?,
            val returnedActions: List<Link>,
        ) : Content()
    }
}

/**
 * Taps on the purchase details; an info box link opens its url.
 */
sealed class PurchaseAction {
    sealed class InfoBoxAction : PurchaseAction() {
        data class OpenUrl(val url: String) : InfoBoxAction()
    }
}
