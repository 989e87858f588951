/*
 * Binds a ButtonItemModel into a frame layout and executes pending bindings so the row updates
 * right away.
 */
package app.ui.viewholder

import app.feed.items.ButtonItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.FrameBinding

class SimpleModelViewHolder(private val binding: FrameBinding): BindingViewHolder(binding) {

    fun bind(model: ButtonItemModel) {
        binding.item = model
        binding.executePendingBindings()
    }
}
