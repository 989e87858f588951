/*
 * Binds a TextIntroItemModel into a text intro element, flushing pending bindings so the row shows
 * it at once.
 */
package app.ui.viewholder

import app.feed.items.TextIntroItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentTextIntroElementBinding

class ItemDetailViewHolder(private val binding: ContentTextIntroElementBinding): BindingViewHolder(binding) {

    fun bind(item: TextIntroItemModel) {
        binding.item = item
        binding.executePendingBindings()
    }
}
