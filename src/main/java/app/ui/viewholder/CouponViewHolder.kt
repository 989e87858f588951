/*
 * Binds a coupon model into its layout and applies the pending binding at once instead of on the
 * next frame.
 */
package app.ui.viewholder

import app.feed.items.CouponItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentCouponElementBinding

class CouponViewHolder(private val binding: ContentCouponElementBinding) : BindingViewHolder(binding) {
    fun bind(model: CouponItemModel) {
        binding.model = model
        binding.executePendingBindings()
    }
}
