/*
 * Shows a SpeechBubbleItemModel in an image card layout by assigning it to the binding and
 * applying it synchronously.
 */
package app.ui.viewholder

import app.feed.items.SpeechBubbleItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ImageCardLayoutBinding

class ItemSummaryViewHolder(private val binding: ImageCardLayoutBinding)
    : BindingViewHolder(binding) {

    fun bind(itemModel: SpeechBubbleItemModel) {
        binding.viewModel = itemModel
        binding.executePendingBindings()
    }
}
