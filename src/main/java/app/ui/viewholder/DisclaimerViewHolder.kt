/*
 * Shows a disclaimer model through a text label binding, executing pending bindings immediately so
 * the recycled view updates in place.
 */
package app.ui.viewholder

import app.feed.items.DisclaimerItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.TextLabelLayoutBinding

class DisclaimerViewHolder(
    private val binding: TextLabelLayoutBinding
) : BindingViewHolder(binding) {

    fun bind(item: DisclaimerItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
