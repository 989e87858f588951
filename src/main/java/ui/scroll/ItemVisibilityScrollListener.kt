package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * listener that detects if an item for RecyclerView is completely visible. This listener just forwards scroll events
 * and send onItemCompletelyVisible callback when an item becomes completely visible. Any other invalidation events
 * which doesn't change the visibility of an item will not make a callback. You have to make sure to re-draw the item
 * view by yourself.
 *
 * One of attachTo should be used for attaching this instead of setting this via addOnScrollListener because this
 * uses AppbarLayout as well to update the visible items when an appbarlayout state changes.
 */
class ItemVisibilityScrollListener(
    private val itemVisibilityManager: ItemVisibilityManager,
    private val checkOnIdle: Boolean = false
) : RecyclerView.OnScrollListener() {
    companion object Attacher {
        /**
         * The manager reports every event, since reportOnlyChanges stays false. The idle rescan is
         * always enabled here.
         */
        fun RecyclerView.attachTo(
            appBarLayout: AppBarLayout? = null,
            visibleRectProvider: ItemVisibilityManager.VisibleRectProvider? = null,
            onItemCompletelyVisible: (Int) -> Unit
        ) {
            val itemVisibilityManager = ItemVisibilityManager(
                listener = object : ItemVisibilityManager.ItemVisibilityListener {
                    override fun findHolderAt(restPosition: Int): ItemVisibilityManager.VisibleViewHolder? {
                        // Holders that don't implement VisibleViewHolder map to null.
                        return this@attachTo.findViewHolderForAdapterPosition(restPosition) as? ItemVisibilityManager.VisibleViewHolder
                    }

                    override fun onItemCompletelyVisible(position: Int) {
                        onItemCompletelyVisible(position)
                    }
                },
                visibleRectProvider = visibleRectProvider,
            )

            this.addOnScrollListener(
                ItemVisibilityScrollListener(
                    itemVisibilityManager,
                    checkOnIdle = true
                )
            )
            // App bar offset changes also update the fully visible items.
            (this.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                appBarLayout?.addOnOffsetChangedListener(
                    AppBarOffsetListener(
                        layoutManager,
                        itemVisibilityManager
                    )
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Layout managers other than LinearLayoutManager are ignored.
        recyclerView.layoutManager?.let { layoutManager ->
            (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                val orientation = linearLayoutManager.orientation
                // Uses the delta along the list's own axis, so a vertical list ignores dx.
                val payload = if (orientation == RecyclerView.VERTICAL) dy else dx
                // A zero delta with checkOnIdle rescans the whole visible range. Without
                // checkOnIdle, zero becomes REST, which clears the recorded position and notifies
                // nothing.
                if (payload == 0 && checkOnIdle) {
                    itemVisibilityManager.updateVisibleItems(layoutManager = linearLayoutManager)
                } else {
                    val scrollDirection =
                        itemVisibilityManager.getScrollDirection(
                            payload
                        )

                    // Scroll events pass checkPrevItem = true and take the last visible index as
                    // is. The app bar path passes false and searches for a fully visible one.
                    itemVisibilityManager.applyScrollDirection(
                        scrollDirection,
                        linearLayoutManager,
                        checkPrevItem = true
                    )
                }
            }
        }
    }
}
