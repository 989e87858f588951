/*
 * Attaches accessibility semantics to a lazy list: key-to-index lookup, a scroll position on the
 * list's axis, scroll actions and the collection shape. The lambdas read the item provider and
 * list state when called, so they reflect current values. Scroll actions launch coroutines and
 * report success at once.
 */
package app.lazylist.semantics

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import app.lazy.ItemProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the semantics modifier for the lazy list.
 */
internal fun Modifier.lazyListSemantics(
    stateOfItemsProvider: State<ItemProvider>,
    state: LazyListState,
    coroutineScope: CoroutineScope,
    isVertical: Boolean,
    reverseScrolling: Boolean
): Modifier = this.semantics(mergeDescendants = false) {
    // Scans indices in order and returns the first whose key equals the requested one, or -1 when
    // none match or the list is empty.
    indexForKey {
        for (i in 0 until stateOfItemsProvider.value.itemCount) {
            if (stateOfItemsProvider.value.getKey(i) == it) {
                return@indexForKey i
            }
        }
        -1
    }
    // Position is the first visible index plus a scaled-down scroll offset
    val scrollPosition = ScrollAxisRange(
        value = { state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset / 100_000f },
        maxValue = {
            if (state.canScrollForward) {
                // While more content lies ahead, the maximum is one past the item count, so the
                // position stays below it; at the end, the maximum equals the current position,
                // e.g. 3 + 250 / 100_000 = 3.0025.
                stateOfItemsProvider.value.itemCount + 1f
            } else {
                state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset / 100_000f
            }
        },
        reverseScrolling = reverseScrolling
    )
    if (isVertical) {
        verticalScrollAxisRange = scrollPosition
    } else {
        horizontalScrollAxisRange = scrollPosition
    }
    // Only the component along the list's axis is used, and true is returned before the animation
    // finishes.
    scrollBy { x, y ->
        val xOrY = if (isVertical) y else x
        coroutineScope.launch {
            state.animateScrollBy(xOrY)
        }
        true
    }
    scrollToIndex {
        // An out-of-range index throws IllegalArgumentException before any scroll is launched.
        require(it >= 0 && it < state.layoutInfo.totalItemsCount) {
            "Can't scroll to index $it, it is out of bounds [0, ${state.layoutInfo.totalItemsCount})"
        }
        coroutineScope.launch {
            state.scrollToItem(it)
        }
        true
    }
    collectionInfo = CollectionInfo(
        rowCount = if (isVertical) -1 else 1,
        columnCount = if (isVertical) 1 else -1
    )
}
