/*
 * Shows an attributed intro item whose attributes appear in a two-column vertical grid. The inner
 * list's adapter, layout manager and spacing are set once, when the holder is created. bindItem
 * only swaps the bound item.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.factory.LayoutIds
import app.feed.items.AttributedIntroItemModel
import attribute.Attribute
import app.list5.BindingViewHolder
import app.list5.GridSpacingDecoration
import app.list5.ItemAdapter
import app.ui.binding5.ContentBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import di.DimenIds

class GridCardsViewHolder(private val binding: ContentBinding) : BindingViewHolder(binding) {

    init {
        binding.list.apply {
            adapter = ItemAdapter<Attribute>(LayoutIds.contentAttributeItem)

            val spanCount = 2
            layoutManager =
                ExtraSpaceGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            val itemSpacing = context.resources.getDimensionPixelSize(DimenIds.gridItemSpacing)
            // The same spacing is used horizontally and vertically. spanCount is shared so that
            // the decoration matches the layout manager's columns.
            addItemDecoration(GridSpacingDecoration(itemSpacing, itemSpacing, spanCount))
        }
    }

    fun bindItem(item: AttributedIntroItemModel) {
        binding.item = item
        binding.executePendingBindings()
    }

    companion object
}
