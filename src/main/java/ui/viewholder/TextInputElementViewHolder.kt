/*
 * Binds an InputItem into its InputLayoutBinding at once; as a data class, holders sharing one
 * binding compare equal.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.form.item.InputItem
import app.ui.binding6.InputLayoutBinding

data class TextInputElementViewHolder(private val binding: InputLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(itemModel: InputItem) {
		binding.item = itemModel
		binding.executePendingBindings()
	}
}
