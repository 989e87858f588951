/*
 * Shows a score selector whose highlighted position follows the model's selected score.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.SimpleItemAnimator
import app.feed.items.ValneVoItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentValneVoElementBinding
import app.ui.adapter.SelectableScoreAdapter

class ValneVoViewHolder(private val binding: ContentValneVoElementBinding) :
    BindingViewHolder(binding) {

    init {
        // Turning off change animations lets a selection update redraw rows without the default
        // cross-fade.
        binding.scores.apply {
            adapter = SelectableScoreAdapter()

            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        }
    }

    fun bindItem(model: ValneVoItemModel) {
        binding.item = model
        binding.executePendingBindings()
        val score = model.selectedScore
        if (score != null) {
            // A score of 3 selects position 3. A null score keeps the adapter's previous
            // selection.
            val position = score.toInt()
            (binding.scores.adapter as SelectableScoreAdapter).selectedPosition = position
        }
    }
}
