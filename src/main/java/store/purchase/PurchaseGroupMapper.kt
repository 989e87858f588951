/*
 * Flattens grouped purchases into one list. A single hint row always comes first, and its text
 * depends on whether hasHintEntries is set. Each group then adds a title row followed by one row
 * per purchase, in the given order. An empty input yields only the hint row.
 */
package store.purchase

import app.graphql.GetPurchasesQuery
import app.receipt.ListItemModel
import app.text.TextWrapper
import app.time.DateFormatter
import app.di19.TitleStrings

class PurchaseGroupMapper(private val dateTimeMapper: DateFormatter) {

    fun buildEntries(
        items: List<GetPurchasesQuery.PurchaseGroup>,
        hasHintEntries: Boolean,
        listener: ListItemModel.PurchaseItemModel.PurchaseListener
    ): List<ListItemModel> {
        val out = mutableListOf<ListItemModel>()

        val hint = if (hasHintEntries) TextWrapper(TitleStrings.hint_with_entries) else app.text.TextWrapper(TitleStrings.hint_without_entries)
        val protected = ListItemModel.HintItemModel(hint)
        out.add(protected)

        items.forEach { group ->
            val title = ListItemModel.TitleItemModel(group.title)
            out.add(title)
            // The flag passed beside articlesText and beside returnsText is true only when that
            // text is non-null, so the row carries both the text and whether to show it. The date
            // is reduced to day and month.
            group.purchases.forEach { purchase ->
                val item = ListItemModel.PurchaseItemModel(
                    purchase.id,
                    purchase.articlesText, purchase.articlesText != null,
                    dateTimeMapper.formatDayMonth(purchase.purchaseDate.date),
                    purchase.returnsText, purchase.returnsText != null,
                    purchase.storeName,
                    purchase.target,
                    purchase.totalPrice,
                    listener
                )
                out.add(item)
            }
        }

        return out
    }
}
