/*
 * Binds a circled-text model into its container layout and applies the binding at once rather than
 * on the next frame.
 */
package app.ui.viewholder

import app.feed.items.CircledTextListItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContainerBinding

data class CircledTextViewHolder(private val binding: ContainerBinding) : BindingViewHolder(binding) {
    fun bind(model: CircledTextListItemModel) {
        binding.item = model
        binding.executePendingBindings()
    }
}
