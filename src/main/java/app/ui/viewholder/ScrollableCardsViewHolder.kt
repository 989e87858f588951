package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.decoration.addDecoration
import app.feed.items.BottomInfoImageCardsItemModel
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.list5.ItemAdapter
import app.factory.LayoutIds
import app.scroll.ScrollStateHolder
import app.ui.binding5.RecyclerItemBinding
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import di.CatchViewDrawables

/**
 * ViewHolder that utilizes [ItemVisibilityManager] to handle visibility changes of its items,
 * [ItemAdapter] for the inner RecyclerView and a [DiffCallback] for refreshing the RecyclerView.
 */
class ScrollableCardsViewHolder(private val binding: RecyclerItemBinding,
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
     * Receives each old and new item list and builds a DiffCallback comparing them.
     */
    private val adapter = ItemAdapter<BottomInfoImageCardsItemModel>(LayoutIds.bottomInfoImageCardItem, {
        oldItems, newItems -> DiffCallback(oldItems, newItems)
    })

    /**
     * Position of the attached item model. Used to determine tag.
     */
    private var position: Int? = null

    /**
     * Runs after the property initializers above, so expansionManager and adapter already exist
     * here. Tracking starts once per holder, not on each bind.
     */
    init {
        binding.list.apply {
            // attach an adapter
            adapter = this@ScrollableCardsViewHolder.adapter
            // disable change animations
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

            // attach a decoration
            addDecoration(context, CatchViewDrawables.listDivider, 0) { addItemDecoration(it) }

            // attach scroll listener
            addOnScrollListener(ItemVisibilityScrollListener(expansionManager))
        }

        scrollStateHolder.register(binding.list, this)
    }

    /**
     * position is assigned before restore, so getTag already carries the new position when state
     * is restored.
     */
    private fun updatePosition(position: Int) {
        this.position = position

        scrollStateHolder.restore(binding.list, this)
    }

    fun bind(model: BottomInfoImageCardsItemModel, position: Int) {
        binding.item = model
        binding.executePendingBindings()

        updatePosition(position)
    }

    /**
     * Stops tracking and clears position; until the next bind, getTag ends in "null".
     */
    fun detach() {
        scrollStateHolder.unregister(binding.list, this)

        position = null
    }

    override fun describeSelection(): String {
        return "${ScrollableCardsViewHolder::class.java.simpleName} $position"
    }

    /**
     * Handles items that are fully visible.
     */
    override fun onItemCompletelyVisible(position: Int) {
        // Nothing happens while no item or no cards list is bound.
        binding.item?.cards?.get(position)?.onScrolled()
    }

    /**
     * Handles the viewholders when it is fully visible.
     */
    override fun onBecomeVisible() {
        // The cast is unchecked: the list's layout manager must be a LinearLayoutManager or a
        // subclass, or this throws.
        expansionManager.updateVisibleItems(
                (binding.list.layoutManager as LinearLayoutManager))
    }

}
