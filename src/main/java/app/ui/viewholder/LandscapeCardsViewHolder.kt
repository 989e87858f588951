/*
 * Hosts an inner list of landscape cards and hands its scroll state to a ScrollStateHolder. At
 * creation the list gets an adapter, a decoration loaded from resources, a visibility scroll
 * listener and a holder registration. bindItem restores scroll state after binding, and
 * releaseScrollState unregisters. Fully visible cards are told they were scrolled into view.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.RecommendationCardItemModel
import app.feed.items.LandscapeCardListItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ContentLandscapeCardsElementBinding
import app.ui.extensions.ResourceHelper
import app.ui.adapter.TypedItemAdapter
import di.CatchViewDrawables
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import app.scroll.ScrollStateHolder

class LandscapeCardsViewHolder(
    private val binding: ContentLandscapeCardsElementBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    private val scrollStateHolder: ScrollStateHolder,
) :
    BindingViewHolder(binding), ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener,
    ScrollStateHolder.Listener {

    /**
     * Adapter position of the bound row, or null while unbound. It is read only by
     * describeSelection.
     */
    private var currentPosition: Int? = null
    /**
     * This holder is passed in as the listener, so the manager calls back into
     * onItemCompletelyVisible.
     */
    private val scrollCoordinator: ItemVisibilityManager =
        ItemVisibilityManager(visibleRectProvider, true, this)

    init {
        binding.list.apply {
            adapter = TypedItemAdapter()
            ResourceHelper.loadItemDecoration(context, CatchViewDrawables.landscapeCardsDecoration, 0) { decoration ->
                addItemDecoration(decoration)
            }
            addOnScrollListener(ItemVisibilityScrollListener(scrollCoordinator))
            scrollStateHolder.register(this, this@LandscapeCardsViewHolder)
        }
    }

    fun bindItem(item: LandscapeCardListItemModel, position: Int) {
        binding.item = item
        binding.executePendingBindings()
        // The restore runs after executePendingBindings, so the list already holds the new cards
        // when the saved state is applied.
        applyScrollState(position)
    }

    private fun applyScrollState(position: Int) {
        currentPosition = position
        scrollStateHolder.restore(binding.list, this)
    }

    fun releaseScrollState() {
        scrollStateHolder.unregister(binding.list, this)
        currentPosition = null
    }

    override fun describeSelection(): String {
        return "${LandscapeCardsViewHolder::class.java.simpleName} $currentPosition"
    }

    override fun onBecomeVisible() {
        // The inner list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        scrollCoordinator.updateVisibleItems(layoutManager)
    }

    override fun onItemCompletelyVisible(position: Int) {
        // Nothing happens when the item or its cards are null. The position must lie within the
        // cards list. Only the two card types shown are notified, and all others are ignored.
        when (val item = binding.item?.cards?.get(position)) {
            is BackgroundImageCtaCardItemModel -> item.notifyScrolled()
            is RecommendationCardItemModel -> item.notifyScroll()
            else -> { }
        }
    }
}
