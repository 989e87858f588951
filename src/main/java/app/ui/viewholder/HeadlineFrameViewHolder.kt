/*
 * Binds a steps headline model into its frame layout, executing pending bindings immediately so
 * the recycled view shows the new headline.
 */
package app.ui.viewholder

import app.feed.items.StepsHeadlineItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.HeadlineFrameBinding

class HeadlineFrameViewHolder(
    private val binding: HeadlineFrameBinding
) : BindingViewHolder(binding) {

    fun bind(model: StepsHeadlineItemModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }
}
