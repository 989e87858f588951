/*
 * Binds a QuantifiedProductOffersButtonItemModel into a SimpleBinding row, setting the model and
 * flushing pending bindings right away.
 */
package app.ui.viewholder

import app.feed.items.QuantifiedProductOffersButtonItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.SimpleBinding

class ActionModelViewHolder(private val binding: SimpleBinding): BindingViewHolder(binding) {

    fun bind(itemModel: QuantifiedProductOffersButtonItemModel) {
        binding.model = itemModel
        binding.executePendingBindings()
    }
}
