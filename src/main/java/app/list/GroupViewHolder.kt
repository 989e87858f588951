/*
 * Holds one group row: the nested list gets its own SelectableAdapter and no item animator once at
 * creation, and each bind pushes the chips model into the binding.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.analytics.limits.ChipsItemModel
import app.binding5.ItemGroupBinding
import app.items.SelectableAdapter

class GroupViewHolder(private val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.container) {

    init {
        binding.list.adapter = SelectableAdapter()
        binding.list.itemAnimator = null
    }

    fun bind(item: ChipsItemModel) {
        binding.item = item
        binding.executePendingBindings()
    }
}
