/*
 * Shows a row of calendar cards as a horizontal list that snaps to one card at a time, and tells a
 * card when it has scrolled fully into view. The constructor sets up the inner list with its
 * adapter, layout manager, spacing, visibility listener and snap helper, and registers with the
 * shared scroll-state holder. bind then sets the model and, when there are several cards, restores
 * the saved scroll position. Scroll events go through the visibility manager back into
 * onItemCompletelyVisible, and detach unregisters from the scroll-state holder.
 */
package app.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.card.model.CardItemModel
import app.display.ScreenType
import app.factory.DimenRes
import app.feed.items.InfiniteCalendarCardsItemModel
import app.list5.BindingViewHolder
import app.list5.ListSpanHelper
import app.ui.adapter.MixedItemAdapter
import app.ui.binding5.ContentInfiniteCalendarCardsElementBinding
import app.ui.extensions.addSpacingDecoration
import ui.extensions.getScreenWidth
import de.braletix.app.style.ui.recylerview.CompressedLinearLayoutManager
import app.scroll.ScrollStateHolder
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

internal class InfiniteCalendarCardsViewHolder(
    private val binding: ContentInfiniteCalendarCardsElementBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    private val screenType: ScreenType,
    private val scrollStateHolder: ScrollStateHolder
) : BindingViewHolder(binding),
    ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener,
    ScrollStateHolder.Listener {
    /**
     * Span count from the last bind that had more than one card. It is null before that and after
     * detach, and only describeSelection reads it.
     */
    private var lastCardCount: Int? = null

    private val snapHelper = PagerSnapHelper()

    /**
     * This holder is the listener, so visibility reports come back through
     * onItemCompletelyVisible.
     */
    private val pagerController = ItemVisibilityManager(
        visibleRectProvider = visibleRectProvider,
        reportOnlyChanges = false,
        listener = this
    )

    private val adapter = MixedItemAdapter(screenType = screenType)

    /**
     * Read once at construction, before bind may set it to WRAP_CONTENT, so a later bind with
     * several cards can put the original width back.
     */
    private val defaultListWidth = binding.recyclerView.layoutParams.width

    init {
        binding.recyclerView.apply {
            adapter = this@InfiniteCalendarCardsViewHolder.adapter
            itemAnimator = null
            layoutManager = CompressedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            context.addSpacingDecoration(DimenRes.ITEM_SPACING, skipEdges = 0) { decoration ->
                addItemDecoration(decoration)
            }
            // Passes scroll events to the visibility manager so it can report which items are
            // fully visible.
            addOnScrollListener(ItemVisibilityScrollListener(pagerController))
        }

        scrollStateHolder.register(recyclerView = binding.recyclerView, listener = this)
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * On tablets this is a fifth of the screen width, so a 1000 px screen gives 200. Phones pass
     * 0.
     */
    private fun computeItemWidth(): Int {
        return if (screenType.isTablet) {
            binding.recyclerView.context.getScreenWidth() / 5
        } else {
            0
        }
    }

    fun bind(model: InfiniteCalendarCardsItemModel) {
        binding.item = model
        binding.executePendingBindings()

        if (model.cards.isNotEmpty()) {
            // A single card on a tablet only changes the width. It skips the restore and leaves
            // lastCardCount as it was. An empty list, or a single card on a phone, changes
            // nothing, so the width from an earlier bind stays.
            if (screenType.isTablet && model.cards.size == 1) {
                // We want to have the width adapt to the content instead of using width by span count
                binding.recyclerView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if (model.cards.size > 1) {
                binding.recyclerView.layoutParams.width = defaultListWidth
                val spanCount = ListSpanHelper.calculateSpanCount(model.cards.size)
                lastCardCount = spanCount

                scrollStateHolder.restore(
                    recyclerView = binding.recyclerView,
                    listener = this,
                    spanCount = spanCount,
                    itemWidth = computeItemWidth()
                )
            }
        }
    }

    fun snapToCenter() {
        val layoutManager = binding.recyclerView.layoutManager
        // Only acts while a scroll is in progress. It then scrolls by whatever distance is left to
        // the view the snap helper picks.
        if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        val snapView = snapHelper.findSnapView(layoutManager)
        if (snapView != null && layoutManager != null) {
            val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView)
            // Entries missing from the distance array count as 0, and the scroll is skipped when
            // both are 0.
            val dx = distance?.getOrNull(0) ?: 0
            val dy = distance?.getOrNull(1) ?: 0
            if (dx != 0 || dy != 0) {
                binding.recyclerView.scrollBy(dx, dy)
            }
        }
    }

    fun detach() {
        scrollStateHolder.unregister(recyclerView = binding.recyclerView, listener = this)

        lastCardCount = null
    }

    override fun describeSelection(): String {
        // Used as a label: the class name followed by the last span count, or null.
        return "${InfiniteCalendarCardsViewHolder::class.java.simpleName} $lastCardCount"
    }

    override fun onItemCompletelyVisible(position: Int) {
        // The list position can be larger than the number of cards, so it wraps around. For
        // example, position 7 with 3 cards picks card 1. It returns early when there is no item or
        // no card list.
        val adapterPosition = position % (binding.item?.cards?.size ?: return) // compute modulo
        val cardListItemModel = binding.item?.cards?.get(adapterPosition)

        (cardListItemModel as? CardItemModel.AttributedCalendarCardItemModel)?.notifyScroll()
        (cardListItemModel as? CardItemModel.CalendarListCardItemModel)?.notifyScroll()
    }

    override fun onBecomeVisible() {
        // Refreshes the visible items from the current layout when the holder comes on screen. The
        // layout manager must be a LinearLayoutManager.
        pagerController.updateVisibleItems(binding.recyclerView.layoutManager as LinearLayoutManager)
    }

    companion object
}
