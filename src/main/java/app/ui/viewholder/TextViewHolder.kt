package app.ui.viewholder

import app.feed.items.CouponItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.HeaderBinding2

class TextViewHolder(private val binding: HeaderBinding2) : BindingViewHolder(binding) {
    fun bind(model: CouponItemModel) {
        binding.model = model
        // Executes now so the recycled view shows this model immediately.
        binding.executePendingBindings()
    }
}
