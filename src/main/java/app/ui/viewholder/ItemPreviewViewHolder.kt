/*
 * Binds a TitleChipItemModel into a single chip view, executing bindings at once so the chip
 * updates before it is drawn.
 */
package app.ui.viewholder

import app.feed.items.TitleChipItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ChipItemBinding

class ItemPreviewViewHolder(private val binding: ChipItemBinding): BindingViewHolder(binding) {

    fun bind(itemModel: TitleChipItemModel) {
        binding.viewModel = itemModel
        binding.executePendingBindings()
    }
}
