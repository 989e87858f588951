/*
 * Binds a horizontal row of image pages inside an outer list. The init block configures the inner
 * list once and registers with the shared ScrollStateHolder. bind binds the model and then
 * requests scroll restore, and unbind unregisters. The layout manager takes its visible item count
 * from the context, and the snap helper is attached only on non-tablet screens. The
 * ItemVisibilityManager drives onItemCompletelyVisible, which notifies the page at that adapter
 * position.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.extensions.getVisibleItemCount
import app.ui.extensions.withDrawable
import app.feed.items.ImageCardPagesItemModel
import app.display.ScreenType
import app.factory.LayoutKeys
import app.list5.BindingViewHolder
import app.scroll.ScrollStateHolder
import app.ui.adapter.PageAdapter
import app.ui.binding5.GridBinding
import de.braletix.app.style.ui.recylerview.CompressedLinearLayoutManager
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

class PagesViewHolder(
    val binding: GridBinding,
    visibleRectProvider: ItemVisibilityManager.VisibleRectProvider?,
    screenType: ScreenType,
    private val scrollStateHolder: ScrollStateHolder
) : BindingViewHolder(binding),
    ItemVisibilityManager.VisibleViewHolder,
    ItemVisibilityManager.ItemVisibilityListener,
    ScrollStateHolder.Listener {

    private var selectedPosition: Int? = null
    private val snapHelper = LinearSnapHelper()
    private val selectionHelper = ItemVisibilityManager(visibleRectProvider, true, this)
    private val adapter = PageAdapter(screenType)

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
                recyclerView.context.getVisibleItemCount()
            )
        val context = recyclerView.context
        context.withDrawable(LayoutKeys.ITEM_KEY, 0) { recyclerView.addItemDecoration(it) }

        recyclerView.addOnScrollListener(ItemVisibilityScrollListener(selectionHelper))
        scrollStateHolder.register(binding.list, this)
        // On tablets no snapping is attached, so flings stop wherever they settle.
        if (!screenType.isTablet) {
            snapHelper.attachToRecyclerView(binding.list)
        }
    }

    private fun rememberPosition(position: Int) {
        selectedPosition = position
        scrollStateHolder.restore(binding.list, this)
    }

    fun bind(item: ImageCardPagesItemModel, position: Int) {
        binding.item = item
        binding.executePendingBindings()
        // Runs after executePendingBindings, so the pages are bound before restore is requested.
        rememberPosition(position)
    }

    fun alignToSnap() {
        val llm = binding.list.layoutManager

        // If already idle, do not fudge with extra scrolling
        if (binding.list.scrollState == RecyclerView.SCROLL_STATE_IDLE) return

        // Otherwise, do our fudging
        snapHelper.findSnapView(llm)?.let { targetView ->
            llm?.let {
                // Offset [x, y] from the snap view to its snapped spot; missing entries default to
                // 0, and a zero pair issues no scroll.
                val distance = snapHelper.calculateDistanceToFinalSnap(llm, targetView)
                val dx = distance?.getOrNull(0) ?: 0
                val dy = distance?.getOrNull(1) ?: 0
                if (dx != 0 || dy != 0) {
                    binding.list.scrollBy(dx, dy)
                }
            }
        }
    }

    fun unbind() {
        scrollStateHolder.unregister(binding.list, this)
        // describeSelection then reports "null".
        selectedPosition = null
    }

    override fun describeSelection(): String {
        return "${PagesViewHolder::class.java.simpleName} $selectedPosition"
    }

    override fun onItemCompletelyVisible(position: Int) {
        // The adapter position indexes pages directly; a null item or null pages makes this a
        // no-op.
        binding.item?.pages?.get(position)?.onScrolled()
    }

    override fun onBecomeVisible() {
        // Throws ClassCastException if the manager is not a LinearLayoutManager.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        selectionHelper.updateVisibleItems(layoutManager)
    }
}
