/*
 * Shows a CenterTitleChipItemModel in an image-and-text row through data binding.
 */
package app.ui.viewholder2

import androidx.recyclerview.widget.RecyclerView
import app.home.model2.CenterTitleChipItemModel
import app.ui.binding5.ImageTextBinding

class ItemViewHolder(
    private val binding: ImageTextBinding
) : RecyclerView.ViewHolder(binding.container) {
    /**
     * executePendingBindings pushes the model into the views immediately, so a reused holder is
     * current when drawn.
     */
    fun bind(item: CenterTitleChipItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
