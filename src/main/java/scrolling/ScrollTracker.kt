/*
 * Adds a scroll listener to a RecyclerView through an extension function and passes the first
 * visible adapter position to a callback after each scroll.
 */
package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollTracker {

    /** Reports the first visible position each time the list has scrolled. */
    fun RecyclerView.track(onPosition: (Int) -> Unit) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Layout managers other than LinearLayoutManager are skipped silently. With no
                // visible item, the callback receives RecyclerView.NO_POSITION (-1).
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                onPosition(layoutManager.findFirstVisibleItemPosition())
            }
        })
    }
}
