/*
 * Recycler view holder for the add-item row, inflated through create and filled by bindItem with
 * an AddItemModel.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.product.list.ProductListItem
import app.ui.binding7.ItemAddBinding

class ListItemViewHolder(private val binding: ItemAddBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: ProductListItem.AddItemModel) {
        with(binding) {
            viewModel = item
            // Forces the binding to update now, before the row is laid out and drawn.
            executePendingBindings()
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ListItemViewHolder {
            // The parent supplies layout params only; RecyclerView does the attaching.
            val binding = ItemAddBinding.inflate(inflater, parent, false)
            return ListItemViewHolder(binding)
        }
    }
}
