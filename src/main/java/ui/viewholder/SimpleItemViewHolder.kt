/*
 * Binds a DisclaimerItemModel into its TextItemBinding and applies the binding at once rather than
 * on the next frame.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.DisclaimerItemModel
import app.ui.binding6.TextItemBinding

class SimpleItemViewHolder(private val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(item: DisclaimerItemModel) {
		binding.viewModel = item
		binding.executePendingBindings()
	}
}
