/*
 * Binds a horizontal gallery of circular images inside an outer list and reports fully visible
 * images back to their models. The init block runs once per holder: it sets a fresh
 * ItemListAdapter, turns off change animations, adds an item decoration, attaches a scroll
 * listener that feeds ItemVisibilityManager, and registers with the shared ScrollStateHolder. bind
 * pushes the model through data binding and then asks for scroll restore. unbind unregisters and
 * clears the stored position.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.extensions.withDrawable
import app.factory.LayoutKeys
import app.feed.items.CircleImageGalleryItemModel
import app.list5.BindingViewHolder
import app.scroll.ScrollStateHolder
import app.ui.adapter.ItemListAdapter
import app.ui.binding5.ContentCircleImageGalleryElementBinding
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

class GalleryViewHolder(
    private val binding: ContentCircleImageGalleryElementBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    private val scrollStateHolder: ScrollStateHolder
) : BindingViewHolder(binding),
    ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener,
    ScrollStateHolder.Listener {

    private var selectedPosition: Int? = null
    private val selectionHelper = ItemVisibilityManager(visibleRectProvider, false, this)

    init {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = ItemListAdapter()
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        val context = recyclerView.context
        context.withDrawable(LayoutKeys.ITEM_KEY, 0) { recyclerView.addItemDecoration(it) }

        recyclerView.addOnScrollListener(ItemVisibilityScrollListener(selectionHelper))
        scrollStateHolder.register(binding.recyclerView, this)
    }

    private fun rememberPosition(position: Int) {
        selectedPosition = position
        // Called after executePendingBindings in bind, so restore runs against items that are
        // already bound.
        scrollStateHolder.restore(binding.recyclerView, this)
    }

    fun bind(item: CircleImageGalleryItemModel, position: Int) {
        binding.listModel = item
        binding.executePendingBindings()
        rememberPosition(position)
    }

    fun unbind() {
        scrollStateHolder.unregister(binding.recyclerView, this)
        selectedPosition = null
    }

    override fun describeSelection(): String {
        // Prints "null" after unbind.
        return "$selectedPosition"
    }

    override fun onItemCompletelyVisible(position: Int) {
        // The adapter position indexes the model's items directly; the call does nothing while
        // listModel or items is null.
        binding.listModel?.items?.get(position)?.onScrolled()
    }

    override fun onBecomeVisible() {
        // Throws ClassCastException if the manager is not a LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        selectionHelper.updateVisibleItems(layoutManager)
    }
}
