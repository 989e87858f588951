/*
 * Row that hosts a nested vertical list backed by an ItemListAdapter, with list_item_spacing
 * between entries and a separator drawn between them. Everything is set up once in init, because
 * only bind runs when the holder is reused for another item.
 */
package ui.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.form.item.ConsentFormItemModel
import app.list5.DividerItemDecoration
import app.list5.GridSpacingDecoration
import app.ui.binding6.RecyclerBinding
import form.R as FormR
import list.adapters.ItemListAdapter
import style.R

class SeparatedListViewHolder(private val binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

	init {
		binding.recyclerView.apply {
			adapter = ItemListAdapter()

			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			val space = context.resources.getDimensionPixelSize(FormR.dimen.list_item_spacing)
			addItemDecoration(GridSpacingDecoration(0, space, 1))

			// If the list_separator drawable cannot be loaded, construction throws, so the holder
			// cannot be created. Both space_wide values are passed to the divider decoration.
			val divider = ContextCompat.getDrawable(context, R.drawable.list_separator)
				?: throw IllegalStateException("Can not set separator without drawable")
			addItemDecoration(
				DividerItemDecoration(
					divider,
					resources.getDimension(R.dimen.space_wide),
					resources.getDimension(R.dimen.space_wide),
					drawBottom = false
				)
			)
		}
	}

	fun bind(item: ConsentFormItemModel) {
		binding.viewModel = item
		binding.executePendingBindings()
	}
}
