/*
 * Displays a TitleImageTilesItemModel as a two-column vertical tile grid. The list and its single
 * TileAdapter are set up once at construction, and bind only swaps the model and flushes the
 * binding.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.feed.items.TitleImageTilesItemModel
import app.list5.BindingViewHolder
import app.list5.GridSpacingDecoration
import app.ui.adapter.TileAdapter
import app.ui.binding5.TitleImageTilesBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import di.DimenIds

class CarouselViewHolder(
        private val binding: TitleImageTilesBinding) : BindingViewHolder(binding) {

    private val adapter = TileAdapter()

    init {
        binding.list.apply {
            adapter = this@CarouselViewHolder.adapter
            // disable change animations
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            layoutManager = ExtraSpaceGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            val space = context.resources.getDimensionPixelSize(DimenIds.tileSpacing)
            // The spacing dimension is read once and passed twice, along with the count 2, which
            // is the same column count given to the layout manager above.
            addItemDecoration(GridSpacingDecoration(space, space, 2))
        }
    }

    fun bind(item: TitleImageTilesItemModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }

    companion object
}
