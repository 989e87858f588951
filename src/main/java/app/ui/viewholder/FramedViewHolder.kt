/*
 * Binds a marketing teaser to a card layout and sizes the card from the model.
 */
package app.ui.viewholder

import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.feed.items.MarketingTeaserItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.CardGuidelineBinding

class FramedViewHolder(private val binding: CardGuidelineBinding) : BindingViewHolder(binding) {

    fun bindItem(model: MarketingTeaserItemModel) {
        binding.viewModel = model

        // Nothing happens when cardView is null. Otherwise the width, height and equal left and
        // right margins come from the model, and the vertical margins are zero.
        binding.cardView?.updateLayoutParams<FrameLayout.LayoutParams> {
            width = model.width
            height = model.height
            setMargins(model.marginHorizontal, 0, model.marginHorizontal, 0)
        }

        binding.executePendingBindings()
    }
}
