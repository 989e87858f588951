package app.ui.viewholder

import app.feed.items.StepsHeadlineItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.FrameBinding2

class ModelViewHolder2(
    private val binding: FrameBinding2
) : BindingViewHolder(binding) {

    fun bind(model: StepsHeadlineItemModel) {
        binding.viewModel = model
        // Executes now so the recycled view shows this model immediately.
        binding.executePendingBindings()
    }
}
