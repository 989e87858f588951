/*
 * Draws a drawable as a horizontal divider below list rows, and optionally above the first row,
 * while reserving space for it. getItemOffsets sizes the gaps from the drawable's intrinsic
 * height, and onDraw paints into those gaps.
 */
package app.list5

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val drawable: Drawable,
    private val insetStart: Float = 0f,
    private val insetEnd: Float = 0f,
    private val drawTop: Boolean = false,
    private val drawBottom: Boolean = true
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dht = drawable.intrinsicHeight

        // Top space is reserved only for the item at adapter position 0 when drawTop is set, but
        // bottom space is reserved for every item.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0 && drawTop) dht else 0
        outRect.bottom = dht
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider spans the parent's padded width minus the insets. For example, width 1080,
        // padding 16 on each side, insetStart 8 and insetEnd 0 give a span from 24 to 1064.
        val start = parent.paddingLeft + insetStart.toInt()
        val end = parent.width - parent.paddingRight - insetEnd.toInt()
        val childCount = parent.childCount

        (0 until childCount).forEach { position ->
            val child = parent.getChildAt(position)
            val itemPosition = parent.getChildAdapterPosition(child)

            (child.layoutParams as RecyclerView.LayoutParams).also { params ->
                val bottom = drawable.intrinsicHeight + (child.bottom + params.bottomMargin)
                val isLast = itemPosition == state.itemCount - 1

                // The last adapter item skips its bottom divider unless drawBottom is set.
                if (!isLast || drawBottom) {
                    drawable.run {
                        setBounds(start, child.bottom + params.bottomMargin, end, bottom)
                        draw(c)
                    }
                }
                // The top divider sits in the space above the first item that getItemOffsets
                // reserves, ending at the child's top edge.
                if (itemPosition == 0 && drawTop) {
                    drawable.run {
                        val top = child.top - intrinsicHeight

                        setBounds(start, top, end, child.top)
                        draw(c)
                    }
                }
            }
        }
    }
}
