/*
 * Shows ConsentItemItemModel entries as CheckBoxRowBinding rows, set through the binding's
 * viewModel variable.
 */
package list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.form.item.ConsentItemItemModel
import app.list5.DiffCallback
import app.ui.binding6.CheckBoxRowBinding

class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>(), DataBindable<List<ConsentItemItemModel>> {

    private var items: List<ConsentItemItemModel> = listOf()

    /**
     * Computing the diff before replacing items, and dispatching afterward, keeps getItemCount in
     * step with the updates RecyclerView receives.
     */
    override fun setItems(data: List<ConsentItemItemModel>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * position lies in 0 until items.size, the count reported by getItemCount.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: CheckBoxRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets viewModel and flushes the binding at once, so the checkbox row reflects this item
         * before it is drawn.
         */
        fun bind(item: ConsentItemItemModel) {
            binding.viewModel = item
            binding.executePendingBindings()
        }
    }
}
