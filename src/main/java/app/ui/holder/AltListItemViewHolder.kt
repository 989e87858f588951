/*
 * Recycler view holder for product offer rows, built through create and refreshed by bindItem
 * whenever a row is bound to an item.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.product.list.ProductListItem
import app.ui.binding7.OfferItemBinding

class AltListItemViewHolder(private val binding: OfferItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: ProductListItem.ProductItemModel) {
        with(binding) {
            viewModel = item
            // Applies the model at once rather than on the next frame, so a recycled row shows no
            // stale data.
            executePendingBindings()
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AltListItemViewHolder {
            // Passes false because RecyclerView attaches holder views itself.
            val binding = OfferItemBinding.inflate(inflater, parent, false)
            return AltListItemViewHolder(binding)
        }
    }
}
