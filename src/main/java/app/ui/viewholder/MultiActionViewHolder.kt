/*
 * Binds a BackgroundImageCtaCardItemModel and wires its four buttons to click handlers. All four
 * private handlers make the same call, model.clickListener.onClick(model), so the listener
 * receives only the model and not which button was tapped.
 */
package app.ui.viewholder

import android.view.View
import app.card.model.BackgroundImageCtaCardItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentCardBackgroundImageCtaItemBinding

class MultiActionViewHolder(private val binding: ContentCardBackgroundImageCtaItemBinding): BindingViewHolder(binding) {

    private fun onEditClick(model: BackgroundImageCtaCardItemModel, view: View) {
        model.clickListener.onClick(model)
    }

    private fun onDeleteClick(model: BackgroundImageCtaCardItemModel, view: View) {
        model.clickListener.onClick(model)
    }

    private fun onShareClick(model: BackgroundImageCtaCardItemModel, view: View) {
        model.clickListener.onClick(model)
    }

    private fun onMoreClick(model: BackgroundImageCtaCardItemModel, view: View) {
        model.clickListener.onClick(model)
    }

    /**
     * Listeners are reassigned on every bind so each lambda captures the newly bound model. The
     * handler names do not follow button order; for example, firstButton goes to onDeleteClick.
     */
    fun bindActions(model: BackgroundImageCtaCardItemModel) {
        binding.viewModel = model
        binding.executePendingBindings()

        // assign click listeners
        binding.fourthButton.setOnClickListener { onEditClick(model, it) }
        binding.firstButton.setOnClickListener { onDeleteClick(model, it) }
        binding.secondButton.setOnClickListener { onShareClick(model, it) }
        binding.thirdButton.setOnClickListener { onMoreClick(model, it) }
    }
}
