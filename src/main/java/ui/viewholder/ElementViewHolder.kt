/*
 * Binds a FormElementHeaderItemModel into its TwoTextItemBinding and applies the binding at once
 * rather than on the next frame.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.FormElementHeaderItemModel
import app.ui.binding6.TwoTextItemBinding

class ElementViewHolder(private val binding: TwoTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(item: FormElementHeaderItemModel) {
		binding.viewModel = item
		binding.executePendingBindings()
	}
}
