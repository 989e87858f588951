/*
 * Passes the RecyclerView's computed vertical scroll offset to a callback after every scroll,
 * instead of the per-event dy delta.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView

class VerticalOffsetScrollListener(
    private val verticalOffset: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        verticalOffset(recyclerView.computeVerticalScrollOffset())
    }
}
