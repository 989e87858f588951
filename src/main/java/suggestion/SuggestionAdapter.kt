/*
 * Shows suggestion rows in a RecyclerView through data binding. setItems diffs the incoming list
 * against the current one, swaps the stored list, then sends fine-grained change notifications.
 * Only changed rows rebind.
 */
package suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.ui.binding7.ItemSuggestionBinding

class SuggestionAdapter :
    RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>(),
    DataBindable<List<SuggestionItemModel>> {

    class SuggestionViewHolder(private val binding: ItemSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SuggestionItemModel) {
            binding.item = item
            // Applies the binding at once so a recycled row shows the new item before it is drawn.
            binding.executePendingBindings()
        }
    }

    /**
     * Starts empty, so the first setItems reports every item as inserted.
     */
    private var items: List<SuggestionItemModel> = emptyList()

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = ItemSuggestionBinding.inflate(inflater, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun setItems(data: List<SuggestionItemModel>) {
        // The arguments go new list first, then old, to match the callback's parameter order.
        val diff = SuggestionDiffCallback(data, items)
        val diffResult = DiffUtil.calculateDiff(diff)
        // The list must be replaced before dispatching, because the notifications make
        // RecyclerView read getItemCount and onBindViewHolder against the new data.
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    private class SuggestionDiffCallback(
        private val newItems: List<SuggestionItemModel>,
        private val oldItems: List<SuggestionItemModel>,
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            // The listener is not compared, so a changed icon flag rebinds the row in place.
            return old.text == new.text && old.hasIcon == new.hasIcon
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldText = oldItems[oldItemPosition].text
            val newText = newItems[newItemPosition].text
            // Rows are matched by text, so duplicate texts count as the same row.
            return oldText == newText
        }

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size
    }
}
