/*
 * Binds a headline item to a caption layout and flushes the binding at once, so the view shows
 * current data.
 */
package app.ui.viewholder

import app.feed.items.HeadlineItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.CaptionBinding

data class AttributedTaggedHeadlineViewHolder(private val binding: CaptionBinding) :
    BindingViewHolder(binding) {

    fun bindItem(item: HeadlineItemModel) {
        binding.item = item
        binding.executePendingBindings()
    }
}
