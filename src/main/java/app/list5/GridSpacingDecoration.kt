/*
 * Spreads horizontal spacing evenly across grid columns and adds vertical spacing above every row
 * except the first.
 */
package app.list5

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        outRect.apply {
            // With spacing 12 and 3 spans, the columns get left/right offsets of 0/8, 4/4 and 8/0.
            // Each column gives up 8, and every gap between columns totals 12.
            left = column * spacing / spanCount
            right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                top = verticalSpacing
            }
        }
    }
}
