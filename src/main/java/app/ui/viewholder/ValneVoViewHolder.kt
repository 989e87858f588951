package app.ui.viewholder

import androidx.recyclerview.widget.SimpleItemAnimator
import app.feed.items.ValneVoItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ValneVoBinding
import de.braletix.app.sharedcontent.ui.common.adapter.ValneVoAdapter

class ValneVoViewHolder(private val binding: ValneVoBinding) :
    BindingViewHolder(binding) {

    init {
        // Change animations are off so a new selection does not cross-fade.
        binding.scores.apply {
            adapter = ValneVoAdapter()

            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        }
    }

    fun bindItem(model: ValneVoItemModel) {
        binding.item = model
        binding.executePendingBindings()
        val score = model.selectedScore
        if (score != null) {
            // The score is used directly as the adapter position, so score 7 selects index 7. A
            // null score leaves the selection unchanged.
            val position = score.toInt()
            (binding.scores.adapter as ValneVoAdapter).setSelectedPosition(position)
        }
    }
}
