/*
 * Binds a favorizable item to an image tile layout through data binding.
 */
package app.ui.viewholder

import app.feed.items.FavorizableItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ImageTileBinding

data class AttributedListItemViewHolder(private val binding: ImageTileBinding) :
    BindingViewHolder(binding) {

    fun bindItem(item: FavorizableItemModel) {
        binding.tileModel = item
        // Applies the binding now instead of on the next frame.
        binding.executePendingBindings()
    }
}
