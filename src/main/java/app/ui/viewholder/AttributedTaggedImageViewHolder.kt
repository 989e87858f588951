/*
 * Shows an AttributedTaggedImageItemModel in a card that holds a nested list. The inner adapter is
 * created once at construction, and bind only swaps the model.
 */
package app.ui.viewholder

import app.factory.LayoutIds
import app.feed.items.AttributedTaggedImageItemModel
import app.list5.BindingViewHolder
import app.list5.ItemAdapter
import app.ui.binding5.CardListBinding

data class AttributedTaggedImageViewHolder(private val binding: CardListBinding)
    : BindingViewHolder(binding) {

    init {
        binding.recyclerView.adapter = ItemAdapter<Any>(LayoutIds.taggedImageItem)
    }

    fun bind(item: AttributedTaggedImageItemModel) {
        binding.model = item
        binding.executePendingBindings()
    }
}
