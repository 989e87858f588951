/*
 * Decorates a RecyclerView in two ways. It adds 8 dp of top space to a row of view type 23 that
 * directly follows a row of type 22. It also draws the given drawable as a horizontal line under
 * each laid-out child except the first and last, spanning the list's width inside its padding.
 */
package app.attachment.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DimenUtil
import app.ui.extensions.getItemViewTypeAt

internal class DividerItemDecoration(
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        // viewLayoutPosition is the position in the current layout, not the adapter position.
        val position = params.viewLayoutPosition
        val previous = parent.getItemViewTypeAt(position - 1)
        val current = parent.getItemViewTypeAt(position)

        // subtotals item (23) directly following an article item (22)
        if (current == 23 && previous == 22) {
            outRect.top = DimenUtil.dpToPx(8)
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            // no divider below the first and the last child
            if (i == 0 || i == childCount - 1) {
                continue
            }

            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line begins just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. No item offset reserves room for it, so it can overlap
            // the next row.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
