/*
 * Hosts Compose content in a list row, rendering BonusBookletTeaser for the bound
 * TorviRixItemModel.
 */
package app.ui.viewholder

import app.feed.items.TorviRixItemModel
import app.list5.BindingViewHolder
import app.spacing.BonusBookletTeaser
import app.ui.binding5.ComposeHostLayoutBinding

class ComposeViewHolder(private val binding: ComposeHostLayoutBinding) : BindingViewHolder(binding) {
    fun bind(model: TorviRixItemModel) {
        // setContent replaces whatever a reused holder showed before.
        binding.composeView.setContent {
            BonusBookletTeaser.render(
                    model = model,
                    onBookletSelected = { it.performClick() }
            )
        }
    }
}
