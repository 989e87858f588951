/*
 * Builds the flat row list for a purchase detail screen from a purchases query result. buildRows
 * is the only public entry, and it appends rows through private helpers that share one mutable
 * list. The order is fixed: a store and date summary; then, only when the details carry an article
 * group, a group header, one row per article and one subtotal block per subtotal list; and finally
 * the total price row. The caller gets a read-only copy of that list.
 */
package store.purchase

import app.graphql.GetPurchasesQuery
import app.receipt.OrderItemModel
import app.receipt.SubtotalItemModel
import app.text.TextWrapper
import app.time.DateFormatter
import app.imaging.ImageSource
import di.CatchViewDrawables
import di.StringIds
import app.receipt.PurchaseListener

class PurchaseDetailMapper(private val dateTimeMapper: DateFormatter) {

    private fun addLineItem(
        out: MutableList<OrderItemModel>,
        line: GetPurchasesQuery.Article,
        listener: OrderItemModel.ArticleItemModel.ArticleListener
    ) {
        val articleItemModel = OrderItemModel.ArticleItemModel(
                line.count, line.id, line.image, line.isReturn, mapLabels(line.notices), line.totalPrice,
                line.target, line.title, line.unitPrice, listener)
        out.add(articleItemModel)
    }

    private fun addHeaderItem(
        out: MutableList<OrderItemModel>,
        details: GetPurchasesQuery.ArticleGroup,
        hasDetails: Boolean,
        listener: OrderItemModel.GroupItemModel.GroupListener
    ) {
        val groupItemModel = OrderItemModel.GroupItemModel(details.title, hasDetails, listener)
        out.add(groupItemModel)
    }

    private fun addTrailerItem(out: MutableList<OrderItemModel>, purchase: GetPurchasesQuery.Purchase) {
        val item = purchase.let {
            OrderItemModel.PriceItemModel(it.totalPrice)
        }
        out.add(item)
    }

    private fun addSummaryItem(out: MutableList<OrderItemModel>, purchase: GetPurchasesQuery.Purchase) {
        // Missing details give an empty description instead of null.
        val description = purchase.details?.description.orEmpty()
        val title = purchase.storeName
        val subtitle = dateTimeMapper.formatDate(purchase.purchaseDate.date)
        val date = purchase.purchaseDate.dateText
        val item = OrderItemModel.StoreDateItemModel(description, title, subtitle, date)
        out.add(item)
    }

    private fun addGroupItem(out: MutableList<OrderItemModel>, group: List<GetPurchasesQuery.SubtotalList>) {
        // An empty subtotal list adds no row at all rather than an empty subtotals block.
        if (group.isEmpty()) return

        val subtotals = group.map { subtotal ->
            SubtotalItemModel(subtotal.title, subtotal.price)
        }

        val item = OrderItemModel.SubtotalsItemModel(subtotals)
        out.add(item)
    }

    /**
     * Null notices give an empty list. For each notice, the icon is loaded from its URL when one
     * is present and falls back to a bundled drawable otherwise. The message is passed as a format
     * argument to a fixed string resource.
     */
    private fun mapLabels(hints: List<GetPurchasesQuery.Notice>?): List<OrderItemModel.ArticleItemModel.ArticleNoticeItemModel> {
        if (hints == null) {
            return emptyList()
        }

        return hints.map { hint ->
            val icon = hint.icon?.let { url ->
                ImageSource.Url(url)
            } ?: ImageSource.Resource(CatchViewDrawables.notice_icon)
            OrderItemModel.ArticleItemModel.ArticleNoticeItemModel(icon, TextWrapper(StringIds.notice_message,arrayOf(hint.message)))
        }
    }

    fun buildRows(
            purchase: GetPurchasesQuery.Purchase,
            listener: PurchaseListener
    ): List<OrderItemModel> {
        val out = mutableListOf<OrderItemModel>()

        addSummaryItem(out, purchase)

        purchase.details?.articleGroup?.let { group ->
            addHeaderItem(out, group, purchase.details?.receiptId != null, listener)

            group.articles.forEach { line ->
                addLineItem(out, line, listener)
            }

            group.subtotalLists.forEach {
                addGroupItem(out, it)
            }
        }

        addTrailerItem(out, purchase)
        // toList copies the list, so later changes to out cannot reach the caller.
        return out.toList()
    }
}
