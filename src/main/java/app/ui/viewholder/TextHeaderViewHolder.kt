/*
 * Binds a TextHeaderItemModel into a summary row. As a data class, its equality and hash come from
 * the binding it wraps.
 */
package app.ui.viewholder

import app.feed.items.TextHeaderItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.SummaryRowBinding

data class TextHeaderViewHolder(private val binding: SummaryRowBinding): BindingViewHolder(binding) {
    fun bind(model: TextHeaderItemModel) {
        binding.item = model
        binding.executePendingBindings()
    }
}
