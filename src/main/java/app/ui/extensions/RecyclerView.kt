/*
 * RecyclerView helpers for clearing decorations, reporting a staggered grid's visible item range
 * when scrolling stops, looking up view types by index, inflating data-binding item layouts,
 * sizing items for one or two columns, and building divider decorations.
 */
package app.ui.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.extensions.DimenUtil
import app.ui.extensions.getScreenWidth

fun RecyclerView.removeItemDecorations() {
    // From the last one down, so removing one doesn't shift the ones still to go.
    for (index in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(index)
    }
}

/**
 * The listener gets the (first, last) visible positions whenever the list is idle. It needs a
 * StaggeredGridLayoutManager, because getStaggeredVisibleRange throws otherwise.
 */
fun RecyclerView.addScrollStopListener(listener: (Pair<Int, Int>) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                listener(getStaggeredVisibleRange())
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // onScrolled can also arrive while the list is idle, so a single stop may report the
            // same range more than once.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                listener(getStaggeredVisibleRange())
            }
        }
    })
}

fun RecyclerView.getItemViewTypeAt(index: Int) : Int? {
    // An index outside 0 until itemCount gives null, and so does any index when there is no
    // adapter; with 5 items, index 5 gives null.
    if (index < 0 || index >= adapter?.itemCount ?: -1) return null
    return adapter?.getItemViewType(index)
}

fun RecyclerView.getStaggeredVisibleRange(): Pair<Int, Int> {
    // Any layout manager other than StaggeredGridLayoutManager throws IllegalAccessException.
    val layoutManagerX = layoutManager as? StaggeredGridLayoutManager
        ?: throw IllegalAccessException("layout manager needs to be a StaggeredGridLayoutManager")
    val firstVisiblePositions = layoutManagerX.findFirstVisibleItemPositions(null)
    // The pair is the smallest first and the largest last visible position, with an empty result
    // giving 0. For example, first [4, 3] and last [9, 10] give (3, 10).
    val firstVisibleRow = firstVisiblePositions?.minOrNull() ?: 0
    val lastVisiblePositions = layoutManagerX.findLastVisibleItemPositions(null)
        ?: throw IllegalAccessException("layout manager needs to be a StaggeredGridLayoutManager")
    val lastVisibleRow = lastVisiblePositions.maxOrNull() ?: 0

    return firstVisibleRow to lastVisibleRow
}

fun <T : RecyclerView.ViewHolder, S : ViewDataBinding> RecyclerView.Adapter<T>.inflateBinding(parent: ViewGroup, layoutId: Int): S {
    // attachToRoot is false because the RecyclerView attaches item views itself; parent only
    // supplies the layout params.
    return DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
}

fun RecyclerView.ViewHolder.setItemWidth(spacing: Int, sidePadding: Int = DimenUtil.dpToPx(16), spaceX: Int = DimenUtil.dpToPx(16)) {
    val lp = itemView.layoutParams
    // A spacing of 1 makes the item full width. A spacing of 2 gives it half the width left after
    // both side paddings and one gap: on a 1080 px screen with 48 px for each, (1080 − 96 − 48) /
    // 2 = 468. Any other value keeps the current width.
    when(spacing) {
        1 -> {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams = lp
        }
        2 -> {
            lp.width = (getScreenWidth() - (sidePadding * 2) - spaceX) / 2
            itemView.layoutParams = lp
        }
        else -> {
            // Nothing to do
        }
    }
}

/** Builds a divider decoration of [drawableRes] for a list of [orientation] and hands it to [apply]. */
fun Context.applyDecoration(drawableRes: Int, orientation: Int, apply: (RecyclerView.ItemDecoration) -> Unit) {
    val decoration = DividerItemDecoration(this, orientation)
    // If the drawable can't be loaded, the decoration keeps its default divider and is still
    // passed on.
    ContextCompat.getDrawable(this, drawableRes)?.let(decoration::setDrawable)
    apply(decoration)
}
