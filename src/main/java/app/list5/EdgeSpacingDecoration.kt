/*
 * Adds extra space above the first list item and below the last, sized from a dimension resource
 * read once at construction.
 */
package app.list5

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    context: Context,
    @DimenRes dimen: Int): RecyclerView.ItemDecoration() {

    private var edgeSpacing: Int = context.resources.getDimension(dimen).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // A value of -1 is RecyclerView.NO_POSITION, for example a view being removed, so no
        // offset is added.
        if (position == -1) {
            return
        }

        if (position == 0) {
            outRect.top = edgeSpacing
        }

        val adapter = parent.adapter

        // A list with one item gets both top and bottom spacing.
        if (adapter != null && position == adapter.itemCount - 1) {
            outRect.bottom = edgeSpacing
        }
    }
}
