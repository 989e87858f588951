/*
 * Draws a divider between rows of the profile list. getItemOffsets reserves the divider's
 * intrinsic height above every row except the one at adapter position 0. onDraw paints the divider
 * into that gap just below each visible child, skipping group headers and the last visible child.
 * The drawable is loaded once, on first use.
 */
package app.profile.items

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject2.ProfileLayoutIds
import app.ui.extensions.getItemViewTypeAt
import di.CatchViewDrawables

class SectionDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Falls back to an empty ColorDrawable when the resource lookup returns null.
     */
    private val divider = lazy<Drawable> { ContextCompat.getDrawable(context, CatchViewDrawables.SECTION_DIVIDER) ?: ColorDrawable() }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) return
        outRect.top = divider.value.intrinsicHeight
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        val paddingLeft = parent.paddingLeft
        val width = parent.width - parent.paddingRight

        // Divider below every child except the last one and group headers
        repeat(childCount - 1) {
            val child = parent.getChildAt(it)

            val viewType = parent.getItemViewTypeAt(parent.getChildAdapterPosition(child))
            if (viewType == ProfileLayoutIds.GROUP_ITEM) return@repeat

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin, where the next row's reserved gap begins.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.value.intrinsicHeight
            divider.value.setBounds(paddingLeft, top, width, bottom)

            divider.value.draw(canvas)
        }
    }
}
