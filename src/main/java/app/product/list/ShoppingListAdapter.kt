/*
 * Shows product items and "add" entries in a RecyclerView using two view types. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree: product items get an AltListItemViewHolder
 * and every other item gets a ListItemViewHolder. setItems replaces the list through a diff, so
 * only changed rows are animated. selectItem works differently: it changes the highlight flag
 * inside the existing item objects and then redraws the whole list.
 */
package app.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.ui.holder.AltListItemViewHolder
import app.ui.holder.ListItemViewHolder

class ShoppingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataBindable<List<ProductListItem>> {
    private var items: List<ProductListItem> = listOf()

    override fun getItemCount() = items.size

    /**
     * Any item that is not a ProductItemModel gets VIEW_TYPE_ADD, which the else branch of
     * onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is ProductListItem.ProductItemModel) {
            VIEW_TYPE_PRODUCT
        } else {
            VIEW_TYPE_ADD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> AltListItemViewHolder.create(inflater, parent)
            else -> {
                ListItemViewHolder.create(inflater, parent)
            }
        }
    }

    /**
     * The casts depend on the view-type mapping above, so every non-product item must be an
     * AddItemModel or binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ProductListItem.ProductItemModel) {
            (holder as AltListItemViewHolder).bindItem(item)
        } else {
            (holder as ListItemViewHolder).bindItem((item as ProductListItem.AddItemModel))
        }
    }

    override fun setItems(data: List<ProductListItem>) {
        // The diff compares the current list with the new one, so it must run before items is
        // reassigned.
        val diffCallback = ProductListDiffCallback(items, data)
        val result = DiffUtil.calculateDiff(diffCallback)
        // The new list is stored before dispatching, so item count and binding already reflect it
        // when RecyclerView applies the updates.
        items = data
        result.dispatchUpdatesTo(this)
    }

    /**
     * For example, with products at positions 0 and 2 and position 0 highlighted, selectItem(2)
     * clears 0 and highlights 2. An out-of-range position or a non-product position only clears
     * the highlight.
     */
    fun selectItem(position: Int) {
        val i = items
            .indexOfFirst { it is ProductListItem.ProductItemModel && it.isHighlighted }
        if (i != -1) {
            (items[i] as ProductListItem.ProductItemModel).isHighlighted = false
        }

        val newSelected = items.getOrNull(position)
        if (newSelected is ProductListItem.ProductItemModel) {
            newSelected.isHighlighted = true
        }

        // The flags were changed inside the existing objects and no new list was given, so the
        // whole list is redrawn instead of diffed.
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_ADD = 1
    }
}
