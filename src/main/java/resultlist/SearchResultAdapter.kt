package resultlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.di8.BR
import app.style.config.StyleConfig
import de.braletix.app.R

/**
 * The search result grid: result rows (default style) and the loading row (alternate style), each
 * bound to its item model.
 */
class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ItemViewHolder>() {

    private var items: List<StyleConfig> = emptyList()

    /** Replaces the whole list. */
    fun bind(list: List<StyleConfig>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Takes the list after a page was loaded (or the loading row added): rows it shares with the
     * current list from the start stay, the rest are replaced.
     */
    fun addPage(list: List<StyleConfig>) {
        val kept = items.zip(list).takeWhile { (old, new) -> old == new }.size
        val removed = items.size - kept
        items = list
        notifyItemRangeRemoved(kept, removed)
        notifyItemRangeInserted(kept, list.size - kept)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].styleId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = if (viewType == StyleConfig.defaults.alternateStyle) {
            R.layout.search_loading_element
        } else {
            R.layout.search_top_image_element
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layout, parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.setVariable(BR.item, items[position])
        holder.binding.executePendingBindings()
    }

    class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
