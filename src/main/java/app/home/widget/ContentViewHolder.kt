/*
 * Shows a HeaderViewModel in a data-bound RecyclerView row whose root view is the binding's
 * container.
 */
package app.home.widget

import androidx.recyclerview.widget.RecyclerView
import app.binding5.HeaderItemBinding
import app.topics.HeaderViewModel

class ContentViewHolder(
    private val binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.container) {

    fun bind(viewModel: HeaderViewModel) {
        binding.viewModel = viewModel
        // Applies the new model now rather than on the next frame.
        binding.executePendingBindings()
    }
}
