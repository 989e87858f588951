/*
 * Tells DiffUtil how two ListItem lists differ. For a card list whose title stays the same but
 * whose cards change, it yields a payload so the row can update its cards without a full rebind.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.cards.InfiniteListCardsChangePayload
import app.favorite.state.ListItem
import app.feed.items.InfiniteAttributedListCardsItemModel

class ItemDiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: List<ListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity here rests on viewType alone. When the types are equal, DiffUtil goes on to
        // areContentsTheSame and, if the contents differ, to getChangePayload.
        return oldItems[oldItemPosition].viewType == newItems[newItemPosition].viewType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem::class != newItem::class) return null

        return when (newItem) {
            is InfiniteAttributedListCardsItemModel ->
                diffPayload(
                    oldItem as InfiniteAttributedListCardsItemModel,
                    newItem
                )
            else -> null
        }
    }

    private fun diffPayload(
        oldItem: InfiniteAttributedListCardsItemModel,
        newItem: InfiniteAttributedListCardsItemModel
    ): InfiniteListCardsChangePayload? {
        // Example: title "A" with cards [x] becoming title "A" with cards [x, y] yields a payload
        // holding [x, y]. A changed title yields null, which means a full rebind.
        return if (newItem.title == oldItem.title && newItem.cards != oldItem.cards) {
            InfiniteListCardsChangePayload(newItem.cards)
        } else null
    }
}
