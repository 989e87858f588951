/*
 * Binds a QuantifiedProductOfferItemModel to a product detail layout and executes pending bindings
 * immediately rather than on the next frame.
 */
package app.ui.viewholder

import app.list5.BindingViewHolder
import app.feed.items.QuantifiedProductOfferItemModel
import app.ui.binding5.ProductDetailBinding

class ItemModelViewHolder(private val binding: ProductDetailBinding): BindingViewHolder(binding) {

    fun bind(itemModel: QuantifiedProductOfferItemModel) {
        binding.item = itemModel
        binding.executePendingBindings()
    }
}
