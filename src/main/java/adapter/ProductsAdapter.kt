/*
 * Shows a list of product item models as RecyclerView rows, each inflated from PromoItemBinding
 * and filled by handing its item to the binding. A data binding passes new lists to setItems,
 * which diffs them against the current list with ShoppingListDiffCallback, so the adapter gets
 * item-level change notices rather than a full refresh.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.shoppinglist.items.ShoppingListDiffCallback
import app.ui.binding9.PromoItemBinding

/** Rows of the found (checked) products. */
class ProductsAdapter : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>(),
    DataBindable<List<ProductItemModel>> {

    private var items: List<ProductItemModel> = emptyList()

    override fun setItems(data: List<ProductItemModel>) {
        // The diff is computed against the old list before items is replaced and dispatched after,
        // so the change callbacks that follow read the new list.
        val diffResult = DiffUtil.calculateDiff(ShoppingListDiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(PromoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) = holder.bind(items[position])

    class ProductViewHolder(private val binding: PromoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProductItemModel) {
            binding.setItem(item)
            // Applies the item right away, so the row has its data before it is measured and
            // drawn.
            binding.executePendingBindings()
        }
    }
}
