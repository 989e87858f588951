/*
 * Shows search screen rows from a list of SearchItemModel. Each model subtype maps to a view type
 * from 0 to 3, and each view type maps to a data-binding layout and a holder. setItems replaces
 * the list and lets DiffUtil report the row changes. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must use the same numbering, because binding casts each item to the subtype
 * that matches its holder class. Types 1 and 2 are also the values DividerItemDecoration checks.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.list5.DiffCallback
import app.style.config.SearchItemModel
import app.ui.binding11.CompactItemBinding
import app.ui.binding11.ItemListBinding
import app.ui.binding11.ListItemBinding
import app.ui.binding.ResultItemBinding

class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataBindable<List<SearchItemModel>> {
    /**
     * Starts empty and is only ever replaced by setItems, never changed in place.
     */
    private var items: List<SearchItemModel> = listOf()

    override fun setItems(data: List<SearchItemModel>) {
        // The diff compares the old list with the new one before the old list is replaced, and it
        // runs on the calling thread.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        // Dispatch comes after the assignment, so the notify callbacks read sizes and items from
        // the new list.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when has no else branch, so it compiles only while these four cases cover every
        // SearchItemModel subtype.
        return when (item) {
            is SearchItemModel.LastSearchHeaderItemModel -> {
                0
            }
            is SearchItemModel.LastSearchTermItemModel -> {
                1
            }
            is SearchItemModel.SuggestionItemModel -> {
                2
            }
            is SearchItemModel.PopularSearchTermsItemModel -> {
                3
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast holds only while the holder classes follow the numbering in
        // onCreateViewHolder; otherwise it throws ClassCastException.
        when (holder) {
            is LabelViewHolder -> {
                holder.bind(item as SearchItemModel.LastSearchHeaderItemModel)
            }
            is DividerViewHolder -> {
                holder.bind(item as SearchItemModel.LastSearchTermItemModel)
            }
            is TagsViewHolder -> {
                holder.bind(item as SearchItemModel.PopularSearchTermsItemModel)
            }
            is ResultViewHolder -> {
                holder.bind(item as SearchItemModel.SuggestionItemModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            0 -> {
                val binding: CompactItemBinding =
                    CompactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LabelViewHolder(binding)
            }
            1 -> {
                val binding: ListItemBinding =
                    ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DividerViewHolder(binding)
            }
            2 -> {
                val binding: ResultItemBinding =
                    ResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ResultViewHolder(binding)
            }
            3 -> {
                val binding: ItemListBinding =
                    ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TagsViewHolder(binding)
            }
            else -> {
                // Reached only for a view type outside 0 to 3, which getItemViewType never
                // returns.
                throw IllegalStateException("ViewType not supported yet")
            }
        }
        return holder
    }

    /**
     * Its itemView is the binding's actionContainer view rather than the binding root.
     */
    inner class LabelViewHolder(binding: CompactItemBinding) :
        RecyclerView.ViewHolder(binding.actionContainer) {
        private val binding: CompactItemBinding

        init {
            this.binding = binding
        }

        fun bind(item: SearchItemModel.LastSearchHeaderItemModel) {
            binding.setItem(item)
            // executePendingBindings applies the item at once, so the row is measured with its
            // current data and not on a later frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Shows a last search term row, type 1, with the binding's container view as its itemView.
     */
    inner class DividerViewHolder(binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.container) {
        private val binding: ListItemBinding

        init {
            this.binding = binding
        }

        fun bind(item: SearchItemModel.LastSearchTermItemModel) {
            this.binding.setItem(item)
            this.binding.executePendingBindings()
        }
    }

    inner class ResultViewHolder(binding: ResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ResultItemBinding

        init {
            this.binding = binding
        }

        /**
         * Binds a suggestion row, type 2, which is the type that gets the first-row top offset in
         * DividerItemDecoration.
         */
        fun bind(item: SearchItemModel.SuggestionItemModel) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    companion object {}
}
