/*
 * Tells RecyclerView's DiffUtil how two product list snapshots differ. areItemsTheSame matches
 * rows by identity, then areContentsTheSame decides whether a matched row must be rebound.
 */
package app.product.list

import androidx.recyclerview.widget.DiffUtil

class ProductListDiffCallback(
    private val oldItems: List<ProductListItem>,
    private val newItems: List<ProductListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Product rows compare with ProductItemModel.equals, which leaves out listener, checked,
     * highlighted and tint state, so changing only those does not mark the row changed. Add rows
     * compare by their text's id alone.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is ProductListItem.ProductItemModel &&
            newItem is ProductListItem.ProductItemModel
        ) {
            oldItem == newItem
        } else if (oldItem is ProductListItem.AddItemModel &&
            newItem is ProductListItem.AddItemModel) {
            oldItem.text.id == newItem.text.id
        } else {
            false
        }
    }

    /**
     * Product rows match on id and add rows on their text's id. A product row and an add row never
     * match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is ProductListItem.ProductItemModel &&
            newItem is ProductListItem.ProductItemModel
        ) {
            oldItem.id == newItem.id
        } else if (oldItem is ProductListItem.AddItemModel &&
            newItem is ProductListItem.AddItemModel) {
            oldItem.text.id == newItem.text.id
        } else {
            false
        }
    }
}
