/*
 * Tracks which list items are fully on screen and reports them to a listener as the list or app
 * bar scrolls. Callers turn a scroll delta into a direction with getScrollDirection and pass it to
 * applyScrollDirection. That method picks a target item for the direction and notifies only when
 * the item is fully visible, differs from the previous target and keeps the previous direction.
 * updateVisibleItems instead reports every fully visible item in the visible range.
 * lastVisiblePosition, lastDirection and lastNotifiedPosition carry state between calls, and full
 * visibility is tested against the rect of the supplied or default VisibleRectProvider.
 */
package ui.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A class to update the items whose full visibility are available.
 */
class ItemVisibilityManager constructor(
    private val visibleRectProvider: VisibleRectProvider? = null,
    private val reportOnlyChanges: Boolean = false,
    private val listener: ItemVisibilityListener
) {
    /**
     * findHolderAt defaults to null, so implementers need only onItemCompletelyVisible; each
     * notification calls onItemCompletelyVisible first, then onBecomeVisible on the holder if one
     * is found.
     */
    interface ItemVisibilityListener {
        fun findHolderAt(position: Int): VisibleViewHolder? = null
        fun onItemCompletelyVisible(position: Int)
    }

    interface VisibleViewHolder {
        fun onBecomeVisible()
    }

    /**
     * The returned rect is checked with contains against View.getGlobalVisibleRect output, so it
     * must be in the same window coordinates.
     */
    interface VisibleRectProvider {
        fun getVisibleRect(): Rect
    }

    /**
     * REST makes computeTargetPosition return NOT_FOUND, which shouldNotify rejects, so a zero
     * delta never notifies.
     */
    @SuppressLint("MissingKeepAnnotation")
    enum class ScrollDirection {
        SCROLL_TO_END,
        SCROLL_TO_START,
        REST
    }
    private companion object {
        const val NOT_FOUND = -1
    }

    // The last visible item position which fires onItemCompletelyVisible event.
    private var lastVisiblePosition: Int = NOT_FOUND
    /**
     * Direction of the previous applyScrollDirection call; a target is notified only when the new
     * direction equals it, so the first event after a change of direction only records state.
     */
    private var lastDirection = ScrollDirection.REST
    // The last notified position. Can be different from lastVisiblePosition when reportOnlyChanges is true.
    // So, we can avoid firing the same event over and over again.
    private var lastNotifiedPosition = NOT_FOUND

    private fun computeTargetPosition(
        direction: ScrollDirection,
        layoutManager: LinearLayoutManager,
        checkPrevItem: Boolean
    ): Int {
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
        val targetIndex = when (direction) {
            // The first visible item may be partly hidden; applyScrollDirection drops it later if
            // it is not fully visible.
            ScrollDirection.SCROLL_TO_START -> firstVisibleItemIndex
            ScrollDirection.SCROLL_TO_END -> {
                if (checkPrevItem) {
                    // Take the last visible index as is, without searching for a fully visible one.
                    lastVisibleItemIndex
                } else {
                    findLastVisibleIndex(
                        layoutManager,
                        firstVisibleItemIndex..lastVisibleItemIndex
                    )
                }
            }
            ScrollDirection.REST -> NOT_FOUND
        }
        return targetIndex
    }

    private fun notifyItemVisible(targetIndex: Int) {
        // Without reportOnlyChanges every call notifies; with it a repeat of lastNotifiedPosition
        // is skipped, e.g. targets 4, 4, 5 fire for 4 and 5 only.
        if ((reportOnlyChanges && targetIndex != lastNotifiedPosition) || !reportOnlyChanges) {
            listener.onItemCompletelyVisible(targetIndex)
            listener.findHolderAt(targetIndex)?.onBecomeVisible()
            lastNotifiedPosition = targetIndex
        }
    }

    // Returns the highest fully visible index in the range, or the range's last index if none is.
    private fun findLastVisibleIndex(layoutManager: LinearLayoutManager, range: IntRange): Int {
        var lastIndex = range.last
        for (index in range) {
            layoutManager.findViewByPosition(index)?.let { targetView ->
                if (isViewFullyVisible(targetView)) {
                    lastIndex = index
                }
            }
        }
        return lastIndex
    }

    private fun getVisibleRectProvider(context: Context): VisibleRectProvider {
        // With no provider passed in, a DefaultVisibleRectProvider is built from the view's
        // context on each call.
        return visibleRectProvider ?: DefaultVisibleRectProvider(
            context
        )
    }

    /**
     * Example: previous call SCROLL_TO_END at 5, now SCROLL_TO_END at 6 gives true;
     * SCROLL_TO_START at 4 gives false because the direction changed; REST gives NOT_FOUND and so
     * false.
     */
    private fun shouldNotify(position: Int, direction: ScrollDirection) =
        (position != NOT_FOUND &&
                lastVisiblePosition != position &&
                lastDirection == direction)

    private fun isViewFullyVisible(view: View): Boolean {
        if (!view.isShown) {
            return false
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Compare with the full height of the view, not only its visible part
        rect.bottom = rect.top + view.height
        return getVisibleRectProvider(view.context).getVisibleRect().contains(rect)
    }


    // Maps a scroll delta to a scrolling direction
    fun getScrollDirection(dy: Int): ScrollDirection {
        // Example: dy 12 gives SCROLL_TO_END, -3 gives SCROLL_TO_START, 0 gives REST.
        return if (dy > 0) {
            ScrollDirection.SCROLL_TO_END
        } else if (dy < 0) {
            ScrollDirection.SCROLL_TO_START
        } else {
            ScrollDirection.REST
        }
    }

    fun updateVisibleItems(layoutManager: LinearLayoutManager) {
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
        // Clearing this lets every fully visible item be reported again even with
        // reportOnlyChanges; afterwards lastVisiblePosition holds the highest fully visible index.
        lastNotifiedPosition = NOT_FOUND
        for (index in firstVisibleItemIndex..lastVisibleItemIndex) {
            layoutManager.findViewByPosition(index)?.let { targetView ->
                if (isViewFullyVisible(targetView)) {
                    lastVisiblePosition = index
                    notifyItemVisible(index)
                }
            }
        }

    }

    fun applyScrollDirection(
        direction: ScrollDirection,
        layoutManager: LinearLayoutManager,
        checkPrevItem: Boolean
    ) {
        val targetIndex = computeTargetPosition(
            direction,
            layoutManager,
            checkPrevItem
        )
        // A target with no laid-out view counts as not fully visible.
        val isViewFullyVessible =
            layoutManager.findViewByPosition(targetIndex)?.let { view ->
                isViewFullyVisible(view)
            } ?: false
        if (shouldNotify(targetIndex, direction) && isViewFullyVessible) {
            notifyItemVisible(targetIndex)
        }
        // State is stored even when nothing was notified, so the next call compares against this
        // target and direction.
        lastVisiblePosition = targetIndex
        lastDirection = direction
    }
}
