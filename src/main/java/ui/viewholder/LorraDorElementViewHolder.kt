/*
 * Binds a LorraDorElementItemModel into its binding at once; as a data class, holders sharing one
 * binding compare equal.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.LorraDorElementItemModel
import app.ui.binding6.LorraDorBinding

data class LorraDorElementViewHolder(private val binding: LorraDorBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(itemModel: LorraDorElementItemModel) {
		binding.item = itemModel
		binding.executePendingBindings()
	}
}
