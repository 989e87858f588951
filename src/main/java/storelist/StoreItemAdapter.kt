/*
 * Shows a list of stores in a RecyclerView, binding each StoreItemModel to its row as the layout's
 * presenter. setItems diffs the new list against the current one with StoreDiffCallback and
 * dispatches only the changes. Rows are matched by id and count as changed only when the name
 * differs, so other differences between models do not by themselves cause a rebind.
 */
package storelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.DataBindable
import app.binding2.SingleTextBinding

class StoreItemAdapter : RecyclerView.Adapter<StoreItemAdapter.StoreItemViewHolder>(),
    DataBindable<List<StoreItemModel>> {

    private var items = emptyList<StoreItemModel>()

    inner class StoreItemViewHolder(
        private val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(store: StoreItemModel) {
            binding.setPresenter(store)
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder {
        val binding = SingleTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoreItemViewHolder(binding)
    }

    override fun setItems(data: List<StoreItemModel>) {
        // Diffed before items is swapped so the callback sees the old list; dispatching afterwards
        // makes the resulting rebinds read the new one.
        val result = DiffUtil.calculateDiff(StoreDiffCallback(items, data))
        items = data
        result.dispatchUpdatesTo(this)
    }

    private inner class StoreDiffCallback(
        current: List<StoreItemModel>,
        update: List<StoreItemModel>
    ) : DiffUtil.Callback() {

        private val oldItems = current
        private val newItems = update

        // Size of the current list.
        override fun getOldListSize() = oldItems.size

        // Size of the updated list.
        override fun getNewListSize() = newItems.size

        // Compares the store names.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Reached only for pairs already matched by id; for example, a store keeping its id
            // but getting a new name has its row rebound rather than removed and reinserted.
            return oldItems[oldItemPosition].name == newItems[newItemPosition].name
        }

        // Compares the store ids.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }
    }
}
