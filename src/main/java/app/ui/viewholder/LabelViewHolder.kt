/*
 * Binds a TopImageCardItemModel into an image item layout and forces the binding to apply
 * immediately.
 */
package app.ui.viewholder

import app.card.model.TopImageCardItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ImageItemBinding

class LabelViewHolder(private val binding: ImageItemBinding): BindingViewHolder(binding) {
    fun bind(model: TopImageCardItemModel) {
        binding.item = model
        binding.executePendingBindings()
    }
}
