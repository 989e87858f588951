/*
 * Row that hosts a nested two-column grid backed by a MixedListAdapter. The nested list is set up
 * once in init, because holders are reused and only bind runs for each item.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.form.item.ImageInputElementItemModel
import app.list5.GridSpacingDecoration
import app.ui.binding6.GridElementBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import list.adapters.MixedListAdapter
import style.R

class GridElementViewHolder(private val binding: GridElementBinding) : RecyclerView.ViewHolder(binding.root) {

	init {
		binding.recyclerView.apply {
			adapter = MixedListAdapter()
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
			// The 2 passed here and to the spacing decoration are kept equal; both gaps use
			// space_normal.
			layoutManager = ExtraSpaceGridLayoutManager(context, 2, 1, false)
			val space = context.resources.getDimensionPixelSize(R.dimen.space_normal)
			addItemDecoration(GridSpacingDecoration(space, space, 2))
		}
	}

	fun bind(itemModel: ImageInputElementItemModel) {
		binding.item = itemModel
		binding.executePendingBindings()
	}
}
