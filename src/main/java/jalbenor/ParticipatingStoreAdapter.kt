/*
 * Shows store rows in a RecyclerView, each bound through ItemTextBinding. New lists arrive only
 * through setItems, which diffs them against the current list and dispatches fine-grained change
 * notifications instead of a full refresh. Rows count as the same item when their ids match, and
 * as unchanged when their names match.
 */
package jalbenor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.ui.bindings.ItemTextBinding

internal class ParticipatingStoreAdapter : RecyclerView.Adapter<ParticipatingStoreAdapter.ViewHolder>(),
    DataBindable<List<ParticipatingStoreItemModel>> {

    private var items: List<ParticipatingStoreItemModel> = emptyList()

    inner class ViewHolder(private val binding: ItemTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(itemModel: ParticipatingStoreItemModel) {
            binding.item = itemModel

            // Applies the binding at once, so a recycled row does not briefly show its previous
            // item.
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun setItems(data: List<ParticipatingStoreItemModel>) {
        // The diff runs synchronously on the calling thread. items must be replaced before
        // dispatch, because the notifications make the RecyclerView read getItemCount and bind
        // from the new list. For example, old [A, B] and new [B] with B's name unchanged gives a
        // single removal at position 0.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))

        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    private inner class DiffCallback(
        private val oldItems: List<ParticipatingStoreItemModel>,
        private val newItems: List<ParticipatingStoreItemModel>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only name is compared, so a changed listener alone does not rebind the row.
            return oldItems[oldItemPosition].name == newItems[newItemPosition].name
        }
    }
}
