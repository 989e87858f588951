/*
 * Renders a ChipsContentItemModel as chips wrapped by a FlexboxLayoutManager in a nested list that
 * is configured once, when the holder is built.
 */
package app.ui.viewholder

import app.decoration.addDecoration
import app.feed.items.ChipsContentItemModel
import app.list5.BindingViewHolder
import app.factory.LayoutIds
import app.list5.ItemAdapter
import app.ui.binding5.ListBinding
import com.google.android.flexbox.FlexboxLayoutManager
import di.CatchViewDrawables

data class ChipsViewHolder(private val binding: ListBinding) : BindingViewHolder(binding) {

    init {
        binding.list.apply {
            adapter = ItemAdapter<Any>(LayoutIds.chipItem)
            layoutManager = FlexboxLayoutManager(context)
            // Two decorations are added through addDecoration, a chip divider with third argument
            // 0 and a list divider with 1.
            addDecoration(context, CatchViewDrawables.chipDivider, 0) { addItemDecoration(it) }
            addDecoration(context, CatchViewDrawables.listDivider, 1) { addItemDecoration(it) }
        }
    }

    fun bind(model: ChipsContentItemModel) {
        binding.item = model
        binding.executePendingBindings()
    }
}
