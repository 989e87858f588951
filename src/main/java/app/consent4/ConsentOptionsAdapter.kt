/*
 * Shows a list of consent option models in a RecyclerView, with each row inflated from a
 * data-binding layout and filled by assigning its model to the binding. setItems compares the
 * current list with the new one through DiffUtil, swaps in the new list, and then reports only the
 * changed positions to the RecyclerView, so it does not reload every row.
 */
package app.consent4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding3.ConsentOptionItemBinding
import app.list5.DiffCallback
import de.braletix.app.auth.model.ConsentOptionItemModel

class ConsentOptionsAdapter : RecyclerView.Adapter<ConsentOptionsAdapter.ConsentOptionViewHolder>(), DataBindable<List<ConsentOptionItemModel>> {

    inner class ConsentOptionViewHolder(private val binding: ConsentOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ConsentOptionItemModel) {
            binding.item = item
            // Applies the binding at once, so the row shows the new item before it is laid out
            // rather than on a later frame.
            binding.executePendingBindings()
        }
    }

    private var items: List<ConsentOptionItemModel> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentOptionViewHolder {
        val binding = ConsentOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConsentOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConsentOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun setItems(data: List<ConsentOptionItemModel>) {
        // The diff is computed on the calling thread.
        val result = DiffUtil.calculateDiff(DiffCallback(items, data))
        // The list must be replaced before the dispatch, because the dispatch can trigger
        // onBindViewHolder, which reads items by position.
        items = data
        result.dispatchUpdatesTo(this)
    }
}
