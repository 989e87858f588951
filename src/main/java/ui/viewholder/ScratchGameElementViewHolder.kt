/*
 * Binds a ScratchGameElementModel into its binding at once; as a data class, holders sharing one
 * binding compare equal.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.ScratchGameElementModel
import app.ui.binding6.ScratchGameBinding

data class ScratchGameElementViewHolder(private val binding: ScratchGameBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(itemModel: ScratchGameElementModel) {
		binding.item = itemModel
		binding.executePendingBindings()
	}
}
