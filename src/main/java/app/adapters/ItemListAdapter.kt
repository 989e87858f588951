/*
 * Shows HeaderViewModel entries in a RecyclerView, each inflated from HeaderItemBinding into a
 * ContentViewHolder. setItems diffs each new list against the current one through DiffCallback and
 * dispatches only the changed positions.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding5.HeaderItemBinding
import app.topics.HeaderViewModel
import app.home.widget.ContentViewHolder
import app.list5.DiffCallback

class ItemListAdapter : RecyclerView.Adapter<ContentViewHolder>(), DataBindable<List<HeaderViewModel>> {
    private var items: List<HeaderViewModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = HeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun setItems(data: List<HeaderViewModel>) {
        val callback = DiffCallback(items, data)
        val result = DiffUtil.calculateDiff(callback)
        // The list is swapped before dispatching because the notifications make the RecyclerView
        // read getItemCount and rebind from items, which must already hold the new list.
        this.items = data
        result.dispatchUpdatesTo(this)
    }
}
