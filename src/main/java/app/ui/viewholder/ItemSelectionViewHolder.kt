/*
 * Binds a CalendarTipOverviewHeadlineItemModel into a text item, and executePendingBindings
 * applies it immediately instead of waiting for the next frame.
 */
package app.ui.viewholder

import app.feed.items.CalendarTipOverviewHeadlineItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.TextItemBinding

class ItemSelectionViewHolder(private val binding: TextItemBinding): BindingViewHolder(binding) {

    fun bind(item: CalendarTipOverviewHeadlineItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
