/*
 * Maps a purchase to the details content of PurchaseSummary. Receipt id and description default to
 * empty strings when details are missing, and the date is formatted through the injected
 * DateFormatter. An info box, when present, goes through InfoBoxMapper with OpenUrl as its action
 * constructor.
 */
package store.purchase

import app.graphql.GetPurchasesQuery
import app.time.DateFormatter
import infobox.InfoBoxMapper
import purchase.barcode.PurchaseAction.InfoBoxAction.OpenUrl
import purchase.barcode.PurchaseSummary
import ui.button.Link as ButtonLink

class PurchaseSummaryMapper(private val dateTimeMapper: DateFormatter, private val mapInfoBox: InfoBoxMapper) {

    fun toPurchaseSummary(purchase: GetPurchasesQuery.Purchase): PurchaseSummary.Content.Details {
        val purchaseDetail = purchase.details
        val infoBox= purchaseDetail?.returnedArticleReceipts?.infoBox?.fragments?.infoBox
        val receiptId= purchaseDetail?.receiptId.orEmpty()
        val description= purchaseDetail?.description.orEmpty()
        val title = purchase.storeName
        val date = dateTimeMapper.formatDate(purchase.purchaseDate.date)
        val infoBoxModel= infoBox?.let { mapInfoBox.map(infoBox, ::OpenUrl) }

        // Each returned receipt's link becomes a button link; missing details or receipts give an
        // empty list.
        val returnedActions = purchaseDetail?.returnedArticleReceipts?.returnedReceipts?.map { returnedReceipt ->
            val link = returnedReceipt.fragments.link
            ButtonLink(link.url, app.text.TextWrapperFactory.create(link.title))
        }?:emptyList()
        return PurchaseSummary.Content.Details(receiptId, description, title, date,infoBoxModel,returnedActions)
    }
}
