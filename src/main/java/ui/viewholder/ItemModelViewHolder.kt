/*
 * Binds a FormStepButtonItemModel into its ActionButtonBinding and applies the binding at once
 * rather than on the next frame.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.FormStepButtonItemModel
import app.ui.binding6.ActionButtonBinding

class ItemModelViewHolder(private val binding: ActionButtonBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(item: FormStepButtonItemModel) {
		binding.item = item
		binding.executePendingBindings()
	}
}
