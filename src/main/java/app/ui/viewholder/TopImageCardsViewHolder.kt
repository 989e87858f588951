package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.decoration.addDecoration
import app.feed.items.TopImageCardListItemModel
import app.list5.BindingViewHolder
import app.scroll.ScrollStateHolder
import app.ui.adapter.TopImageCardAdapter
import app.ui.binding5.SectionBindingBase
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import di.CatchViewDrawables

/**
 * ViewHolder that utilizes [ItemVisibilityManager] to handle visibility changes of its items,
 * [TopImageCardAdapter] for the inner RecyclerView.
 */
class TopImageCardsViewHolder(private val binding: SectionBindingBase,
                              visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
                              private val scrollStateHolder: ScrollStateHolder
) : BindingViewHolder(binding),
        ItemVisibilityManager.VisibleViewHolder,
        ItemVisibilityManager.ItemVisibilityListener,
        ScrollStateHolder.Listener {

    /**
     * Tracks item visibility in the inner RecyclerView.
     */
    private val expansionManager = ItemVisibilityManager(visibleRectProvider, false, this)

    /**
     * One adapter per holder, reused for every bound list of cards.
     */
    private val adapter = TopImageCardAdapter()

    /**
     * Position of the attached item model. Used to determine tag.
     */
    private var position: Int? = null

    /**
     * Runs after the property initializers above, so expansionManager and adapter already exist.
     * Tracking is registered once per holder, not per bind.
     */
    init {
        binding.topImageCards.apply {
            // attach an adapter
            adapter = this@TopImageCardsViewHolder.adapter
            // disable change animations
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

            addDecoration(context, CatchViewDrawables.topImageCardDivider, 0) { addItemDecoration(it) }

            // attach scroll listener
            addOnScrollListener(ItemVisibilityScrollListener(expansionManager))
        }

        scrollStateHolder.register(binding.topImageCards, this)
    }

    /**
     * position must be set before restore, so getTag already reflects the newly bound position.
     */
    private fun updatePosition(position: Int) {
        this.position = position

        scrollStateHolder.restore(binding.topImageCards, this)
    }

    fun bind(item: TopImageCardListItemModel, position: Int) {
        binding.item = item
        binding.executePendingBindings()

        updatePosition(position)
    }

    /**
     * Stops tracking and clears position; until rebound, getTag ends in "null".
     */
    fun detach() {
        scrollStateHolder.unregister(binding.topImageCards, this)

        position = null
    }

    override fun describeSelection(): String {
        return "${TopImageCardsViewHolder::class.java.simpleName} $position"
    }

    /**
     * Handles items that are completely visible.
     */
    override fun onItemCompletelyVisible(position: Int) {
        // Skipped while no item or no cards list is bound.
        binding.item?.cards?.get(position)?.notifyScroll()
    }

    /**
     * Handles the viewholders when it is visible.
     */
    override fun onBecomeVisible() {
        // Unchecked cast: the list's layout manager must be a LinearLayoutManager or a subclass,
        // otherwise this throws.
        expansionManager.updateVisibleItems(
                (binding.topImageCards.layoutManager as LinearLayoutManager))
    }
}
