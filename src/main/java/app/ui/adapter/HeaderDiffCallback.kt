/*
 * Tells DiffUtil how two ItemModel lists differ: items count as the same item when their itemType
 * matches, and as unchanged when the two models are equal.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.home.model2.ItemModel

class HeaderDiffCallback(
    private val oldItems: List<ItemModel>,
    private val newItems: List<ItemModel>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * Position and content play no part here, so any two items of the same type (both type 1, say)
     * are paired as one item whose contents may have changed.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = oldItems[oldItemPosition].itemType == newItems[newItemPosition].itemType

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = oldItems[oldItemPosition] == newItems[newItemPosition]
}
