/*
 * Shows a PageItemModel in an image frame row through data binding.
 */
package app.ui.viewholder2

import androidx.recyclerview.widget.RecyclerView
import app.home.model2.PageItemModel
import app.ui.binding5.ImageFrameBinding

class HeaderPageViewHolder(
    private val binding: ImageFrameBinding
) : RecyclerView.ViewHolder(binding.frameView) {
    /**
     * executePendingBindings applies the new model right away, so a recycled row drops its
     * previous item's values.
     */
    fun bind(item: PageItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
