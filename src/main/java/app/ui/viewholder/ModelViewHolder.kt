/*
 * Binds a manual step item as a tile layout's viewModel and applies the binding immediately.
 */
package app.ui.viewholder

import app.feed.items.ManualStepItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.TileItemBinding

class ModelViewHolder(private val binding: TileItemBinding) : BindingViewHolder(binding) {

    fun bindItem(model: ManualStepItemModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }
}
