/*
 * Binds one horizontally scrolling row of cards inside an outer list. The init block sets up the
 * inner RecyclerView once per holder: adapter, layout manager, item decoration, a scroll listener
 * that feeds the ItemVisibilityManager, registration with the shared ScrollStateHolder, and a
 * LinearSnapHelper. bind either swaps the inner items for a partial payload or binds the whole
 * model and asks the ScrollStateHolder to restore scroll. unbind unregisters and clears
 * selectedPosition. The visibility manager calls back into onItemCompletelyVisible.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cards.InfiniteListCardsChangePayload
import app.extensions.dpToPx
import app.display.ScreenType
import ui.extensions.getScreenWidth
import app.ui.extensions.withDrawable
import app.feed.items.InfiniteAttributedListCardsItemModel
import app.list5.ListSpanHelper
import app.scroll.ScrollStateHolder
import app.ui.adapter.ScreenItemAdapter
import app.ui.binding5.SectionListBinding
import app.factory.LayoutKeys
import app.list5.BindingViewHolder
import de.braletix.app.style.ui.recylerview.CompressedLinearLayoutManager
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

class CardsViewHolder(
    private val binding: SectionListBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    private val screenType: ScreenType,
    private val scrollStateHolder: ScrollStateHolder
) : BindingViewHolder(binding),
    ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener,
    ScrollStateHolder.Listener {
    /**
     * Outer-list position set by bind and reset to null by unbind, so describeSelection prints
     * "null" while the holder is unbound.
     */
    private var selectedPosition: Int? = null
    private val snapHelper = LinearSnapHelper()
    private val selectionHelper = ItemVisibilityManager(visibleRectProvider, false, this)
    private val adapter = ScreenItemAdapter(screenType)

    init {
        val recyclerView = binding.list
        recyclerView.adapter = adapter
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.layoutManager =
            CompressedLinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false,
                1f,
                cardSpacing
            )
        val context = recyclerView.context
        context.withDrawable(LayoutKeys.ITEM_KEY, 0) { recyclerView.addItemDecoration(it) }

        recyclerView.addOnScrollListener(ItemVisibilityScrollListener(selectionHelper))
        // Registration happens once per holder here and is undone only in unbind.
        scrollStateHolder.register(binding.list, this)
        snapHelper.attachToRecyclerView(binding.list)
    }

    // On tablets the restored scroll offset is a fifth of the screen width
    private fun computeItemWidth(): Int {
        if (screenType.isTablet) {
            return binding.list.context.getScreenWidth() / 5
        }
        // Phones pass 0 as the width to restore.
        return 0
    }

    private fun scrollToPosition(position: Int, itemWidth: Int) {
        selectedPosition = position
        scrollStateHolder.restore(binding.list, this, position, itemWidth)
    }

    fun bind(
        model: InfiniteAttributedListCardsItemModel,
        partialChangePayload: InfiniteListCardsChangePayload?,
        position: Int
    ) {
        // Recorded before the payload check, so both the partial and the full path update it.
        selectedPosition = position

        // A payload only replaces the inner adapter's items; the section model, pending bindings
        // and scroll restore are all skipped.
        if (partialChangePayload != null) {
            adapter.setItems(partialChangePayload.newItems)
            return
        }

        binding.sectionModel = model
        // Forces the binding to apply now rather than on the next frame, so the list reflects the
        // new model before scroll is restored.
        binding.executePendingBindings()

        // An empty card list skips the restore entirely.
        if (model.cards.isNotEmpty()) {
            scrollToPosition(
                ListSpanHelper.calculateSpanCount(model.cards.size),
                computeItemWidth()
            )
        }
    }

    fun alignToSnap() {
        val llm = binding.list.layoutManager

        // If already idle, do not fudge with extra scrolling
        if (binding.list.scrollState == RecyclerView.SCROLL_STATE_IDLE) return

        // Otherwise, do our fudging
        snapHelper.findSnapView(llm)?.let { targetView ->
            llm?.let {
                // LinearSnapHelper returns the [x, y] offset from the snap view to its snapped
                // spot, with y 0 for a horizontal manager; getOrNull falls back to 0 if the array
                // is shorter.
                val distance = snapHelper.calculateDistanceToFinalSnap(llm, targetView)
                val dx = distance?.getOrNull(0) ?: 0
                val dy = distance?.getOrNull(1) ?: 0
                // A zero pair means the card already sits at its snap point, so no scroll is
                // issued.
                if (dx != 0 || dy != 0) {
                    binding.list.scrollBy(dx, dy)
                }
            }
        }
    }

    fun unbind() {
        scrollStateHolder.unregister(binding.list, this)
        selectedPosition = null
    }

    override fun describeSelection(): String {
        return "${CardsViewHolder::class.java.simpleName} $selectedPosition"
    }

    override fun onItemCompletelyVisible(position: Int) {
        binding.sectionModel?.cards?.let { cards ->
            // map the adapter position onto the card list
            val cardIndex = position % cards.size
            binding.sectionModel?.cards?.get(cardIndex)?.apply {
                onScrolled()
                firstItem?.price
                secondItem?.price
            }
        }
    }

    override fun onBecomeVisible() {
        // The cast throws ClassCastException if the inner list's manager is not a
        // LinearLayoutManager.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        selectionHelper.updateVisibleItems(layoutManager)
    }

    companion object {
        /**
         * Evaluated once in the companion and shared by every holder's layout manager.
         */
        private val cardSpacing = 40.dpToPx
    }
}
