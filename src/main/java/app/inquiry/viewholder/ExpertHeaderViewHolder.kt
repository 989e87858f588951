/*
 * View holder that shows an expert header item through data binding.
 */
package app.inquiry.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding6.InquiryMenuBinding
import app.expert.ExpertHeaderItemModel

class ExpertHeaderViewHolder(private val binding: InquiryMenuBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(item: ExpertHeaderItemModel) {
        binding.setViewModel(item)
        // Applies bindings immediately instead of on the next frame, so a recycled row never shows
        // the old item.
        binding.executePendingBindings()
    }
}
