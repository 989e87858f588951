/*
 * Binds a BottomImageCtaCardItemModel and forwards button taps to the model's listener.
 */
package app.ui.viewholder

import android.view.View
import app.feed.items.BottomImageCtaCardItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ButtonTextLayoutBinding

class ClickableItemViewHolder(private val binding: ButtonTextLayoutBinding) :
        BindingViewHolder(binding) {

    private fun onItemClick(model: BottomImageCtaCardItemModel, view: View) {
        model.listener.onCtaClick(model)
    }

    fun bindClickable(model: BottomImageCtaCardItemModel) {
        binding.viewModel = model
        binding.executePendingBindings()

        // The listener is reset on every bind, so a reused holder reports the newly bound model
        // and not the old one.
        binding.button.setOnClickListener { onItemClick(model, it) }
    }
}
