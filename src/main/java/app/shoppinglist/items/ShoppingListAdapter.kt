/*
 * Shows the row models in a RecyclerView. setItems diffs the current list against the new one with
 * ShoppingListDiffCallback and dispatches only the resulting changes. The model's subclass picks
 * the view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * row back by holder type.
 */
package app.shoppinglist.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.di.shopping.LayoutIds
import app.shoppinglist.items.ListItemModel.HintItemModel
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.shoppinglist.items.ListItemModel.StoreChipItemModel
import app.ui.binding9.ChipBaseBinding
import app.ui.binding9.HintBinding
import app.ui.binding9.ProductBaseBinding

class ShoppingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<ListItemModel>> {

    /**
     * Starts empty, so the first setItems reports every row as inserted.
     */
    private var items: List<ListItemModel> = emptyList()

    override fun setItems(data: List<ListItemModel>) {
        // calculateDiff runs synchronously on the calling thread. items must be replaced before
        // dispatchUpdatesTo, because its notifications can make the RecyclerView read getItemCount
        // and bind rows from the new list.
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ShoppingListDiffCallback(items, data))

        // Update the items list with new data
        items = data

        // Dispatch the updates to the adapter
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Exhaustive over the sealed class, so a new row type fails to compile here until it is
        // mapped.
        return when (items[position]) {
            is ProductItemModel -> LayoutIds.PRODUCT_ITEM
            is HintItemModel -> LayoutIds.HINT_ITEM
            is StoreChipItemModel -> LayoutIds.STORE_CHIP_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while each layout id leads back to the holder type that
        // onCreateViewHolder creates for it.
        when (holder) {
            is ProductViewHolder -> holder.bind(items[position] as ProductItemModel)
            is HintViewHolder -> holder.bind(items[position] as HintItemModel)
            is StoreChipViewHolder -> holder.bind(items[position] as StoreChipItemModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LayoutIds.PRODUCT_ITEM -> {
                val binding = ProductBaseBinding.inflate(inflater, parent, false)
                ProductViewHolder(binding)
            }

            LayoutIds.HINT_ITEM -> {
                val binding = HintBinding.inflate(inflater, parent, false)
                HintViewHolder(binding)
            }

            else -> {
                // Every view type other than product and hint, including STORE_CHIP_ITEM, gets a
                // chip holder.
                val binding = ChipBaseBinding.inflate(inflater, parent, false)
                StoreChipViewHolder(binding)
            }
        }
    }

    inner class ProductViewHolder(private val binding: ProductBaseBinding) :
        RecyclerView.ViewHolder(binding.container) {
        fun bind(item: ProductItemModel) {
            binding.setItem(item)
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show its old item.
            binding.executePendingBindings()
        }
    }

    inner class HintViewHolder(private val binding: HintBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HintItemModel) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    inner class StoreChipViewHolder(private val binding: ChipBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreChipItemModel) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }
}
