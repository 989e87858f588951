/*
 * Hosts an inner list of product offers and hands its scroll state to a ScrollStateHolder. At
 * creation the list gets an adapter, a decoration loaded from resources, a visibility scroll
 * listener and a holder registration. bindItem restores the state after binding, and
 * releaseScrollState unregisters. Each offer that becomes fully visible is notified.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.items.ProductOffersItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.RecyclerBinding
import app.ui.extensions.ResourceHelper
import app.ui.adapter.SimpleItemAdapter
import di.CatchViewDrawables
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import app.scroll.ScrollStateHolder

class OffersViewHolder(
    private val binding: RecyclerBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    private val scrollStateHolder: ScrollStateHolder,
) :
    BindingViewHolder(binding), ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener, ScrollStateHolder.Listener {

    /**
     * Adapter position of the bound row, or null after release. It is read only by
     * describeSelection.
     */
    private var currentPosition: Int? = null
    private val scrollCoordinator: ItemVisibilityManager =
        ItemVisibilityManager(visibleRectProvider, false, this)

    init {
        binding.list.apply {
            adapter = SimpleItemAdapter()
            ResourceHelper.loadItemDecoration(context, CatchViewDrawables.offersDecoration, 0) { decoration ->
                addItemDecoration(decoration)
            }
            addOnScrollListener(ItemVisibilityScrollListener(scrollCoordinator))
            scrollStateHolder.register(this, this@OffersViewHolder)
        }
    }

    fun bindItem(itemModel: ProductOffersItemModel, position: Int) {
        binding.item = itemModel
        binding.executePendingBindings()
        // The restore follows executePendingBindings, so the offers are already in the list when
        // its state is applied.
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
        return "${OffersViewHolder::class.java.simpleName} $currentPosition"
    }

    override fun onBecomeVisible() {
        // The inner list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        scrollCoordinator.updateVisibleItems(layoutManager)
    }

    override fun onItemCompletelyVisible(position: Int) {
        // Nothing happens when the item, its offers or that offer is null. The position must lie
        // within the offers list.
        binding.item?.offers?.get(position)?.notifyScroll()
    }
}
