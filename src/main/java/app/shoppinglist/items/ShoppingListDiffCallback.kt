/*
 * Tells DiffUtil which old and new rows are the same entry and whether a matched entry's shown
 * content changed. Rows of different subclasses never match; products match by id, hints by their
 * message id, and chips by store name.
 */
package app.shoppinglist.items

import androidx.recyclerview.widget.DiffUtil
import app.shoppinglist.items.ListItemModel.HintItemModel
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.shoppinglist.items.ListItemModel.StoreChipItemModel

class ShoppingListDiffCallback(
    private val oldItems: List<ListItemModel>,
    private val newItems: List<ListItemModel>
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size
    /**
     * Only quantity, availability and quantityText count for products, so a product whose name or
     * image changes while these stay equal is not rebound. For example, the same id with quantity
     * 2, then 3, is rebound.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return when {
            oldItem is ProductItemModel && newItem is ProductItemModel -> oldItem.quantity == newItem.quantity && oldItem.isAvailabilityVisible == newItem.isAvailabilityVisible && oldItem.quantityText == newItem.quantityText
            // Hint and chip contents repeat the identity test, so the diff never rebinds a matched
            // hint or chip.
            oldItem is HintItemModel && newItem is HintItemModel -> oldItem.data.getMessage().id == newItem.data.getMessage().id
            oldItem is StoreChipItemModel && newItem is StoreChipItemModel -> oldItem.storeName == newItem.storeName
            else -> false
        }
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return when {
            oldItem is ProductItemModel && newItem is ProductItemModel -> oldItem.id == newItem.id
            oldItem is HintItemModel && newItem is HintItemModel -> oldItem.data.getMessage().id == newItem.data.getMessage().id
            oldItem is StoreChipItemModel && newItem is StoreChipItemModel -> oldItem.storeName == newItem.storeName
            else -> false
        }
    }
}
