/*
 * Binds an attributed list headline item as a button layout's buttonModel and applies the binding
 * at once.
 */
package app.ui.viewholder

import app.feed.items.AttributedListHeadlineItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ItemButtonBinding

class ItemViewHolder(private val binding: ItemButtonBinding) : BindingViewHolder(binding) {

    fun bindItem(model: AttributedListHeadlineItemModel) {
        binding.buttonModel = model
        binding.executePendingBindings()
    }
}
