/*
 * Row that hosts a nested vertical list backed by a FlagListAdapter, set up once in init since
 * only bind runs when the holder is reused.
 */
package ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.form.item.ListElementModel
import app.list5.GridSpacingDecoration
import app.ui.binding6.ListElementBinding
import form.R
import list.adapters.FlagListAdapter

class ListElementViewHolder(private val binding: ListElementBinding) : RecyclerView.ViewHolder(binding.root) {
	init {
		binding.recyclerView.apply {
			adapter = FlagListAdapter()
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			// Passes 0 as the first spacing and 1 as the count, matching the single vertical
			// column, with list_item_spacing as the gap between entries.
			addItemDecoration(
				GridSpacingDecoration(
					0, context.resources.getDimensionPixelSize(
						R.dimen
							.list_item_spacing
					), 1
				)
			)
		}
	}

	fun bind(item: ListElementModel) {
		binding.item = item
		binding.executePendingBindings()
	}
}
