/*
 * Shows a FullscreenImageItemModel in a list-item row through data binding.
 */
package app.ui.viewholder2

import androidx.recyclerview.widget.RecyclerView
import app.home.model2.FullscreenImageItemModel
import app.ui.binding5.ListItemBinding

class SectionViewHolder(
    private val binding: ListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * executePendingBindings applies the model at once, so a recycled row never shows the previous
     * item's content.
     */
    fun bind(item: FullscreenImageItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
