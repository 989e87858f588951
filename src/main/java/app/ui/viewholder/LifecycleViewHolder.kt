/*
 * Binds a feedback model to a radio group layout; the lifecycle owner, set once in init, lets
 * LiveData in the layout's expressions update the views.
 */
package app.ui.viewholder

import androidx.lifecycle.LifecycleOwner
import app.favorite.state.FeedbackItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.RadioGroupBinding

class LifecycleViewHolder(
    lifecycleOwner: LifecycleOwner,
    private val binding: RadioGroupBinding
) : BindingViewHolder(binding) {

    init {
        binding.lifecycleOwner = lifecycleOwner
    }

    fun bind(model: FeedbackItemModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }
}
