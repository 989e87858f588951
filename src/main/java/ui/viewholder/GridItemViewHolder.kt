/*
 * Row that hosts a nested two-column grid of cards through a CardListAdapter, configured once in
 * init because only bind runs on reuse. Change animations are turned off, and spacing uses
 * space_normal in both directions, with the same 2 given to the layout manager and the decoration.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.form.item.CardSelectElementItemModel
import app.list5.GridSpacingDecoration
import app.ui.binding6.ListBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import list.adapters.CardListAdapter
import style.R

class GridItemViewHolder(private val binding: ListBinding) : RecyclerView.ViewHolder(binding.root) {

	init {
		binding.list.apply {
			adapter = CardListAdapter()

			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

			layoutManager = ExtraSpaceGridLayoutManager(context, 2, 1, false)
			val space = context.resources.getDimensionPixelSize(R.dimen.space_normal)
			addItemDecoration(GridSpacingDecoration(space, space, 2))
		}
	}

	fun bind(item: CardSelectElementItemModel) {
		binding.item = item
		binding.executePendingBindings()
	}
}
