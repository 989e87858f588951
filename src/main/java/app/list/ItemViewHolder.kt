package app.list

import androidx.recyclerview.widget.RecyclerView
import app.analytics.limits.EmptyTipsItemModel
import app.binding5.EmptyTipsBinding

class ItemViewHolder(private val binding: EmptyTipsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the tips model and runs pending bindings at once, so the row shows it before its next
     * layout.
     */
    fun bind(item: EmptyTipsItemModel) {
        binding.item = item
        binding.executePendingBindings()
    }
}
