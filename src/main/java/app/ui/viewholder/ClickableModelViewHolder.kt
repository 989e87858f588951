/*
 * Binds a RecommendationCardItemModel and forwards taps on its content view to the model's
 * clickListener.
 */
package app.ui.viewholder

import android.view.View
import app.card.model.RecommendationCardItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentCardRecommendationItemBinding

class ClickableModelViewHolder(private val binding: ContentCardRecommendationItemBinding) : BindingViewHolder(binding) {

    private fun onItemClick(model: RecommendationCardItemModel, view: View) {
        model.clickListener.onItemClick(model)
    }

    fun bindClickable(model: RecommendationCardItemModel) {
        binding.model = model
        binding.executePendingBindings()

        // The listener is replaced on every bind, so the captured model is the one currently
        // shown.
        binding.content.setOnClickListener { onItemClick(model, it) }
    }
}
