/*
 * Spaces and paints separators in a RecyclerView according to each row's view type, which it reads
 * through getItemViewTypeAt. getItemOffsets adds top space when the first row is type 2. onDraw
 * paints the divider drawable under rows whose next row has the same type, 1 or 2. The divider
 * height and the drawable are both loaded lazily from the held context the first time they are
 * used.
 */
package app.search.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DimenUtil
import app.ui.extensions.getItemViewTypeAt
import app.injection.ViewDrawables
import di.DimenIds

class DividerItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Read once on first access and then reused. It sets the horizontal inset of each divider, not
     * the divider's thickness.
     */
    private val dividerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(
            DimenIds.dividerHeight
        )
    }
    /**
     * Falls back to an empty ColorDrawable when the lookup returns null, so the drawing code never
     * handles null.
     */
    private val divider: Drawable by lazy {
        ContextCompat.getDrawable(
            context,
            ViewDrawables.divider
        ) ?: ColorDrawable()
    }

    override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition

        val type = parent.getItemViewTypeAt(position)

        // Only adapter position 0 can get the offset. For example, a list whose first row is type
        // 2 is pushed down by DimenUtil.toPx(8) pixels, and any other first type gets no extra
        // space.
        if (position == 0 && type == 2) {
            outRect.top = DimenUtil.toPx(8)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val left = dividerHeight
        // Both edges are inset by dividerHeight. On a 1080-pixel-wide list with dividerHeight 2,
        // the divider spans x 2 to 1078.
        val right = parent.width - dividerHeight
        // Draws a divider below each child that is followed by a child of the same type (1 or 2)
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)

            // Types are looked up by adapter position, and the following row is taken as position
            // + 1 rather than the next child view.
            val position = parent.getChildAdapterPosition(child)

            val type = parent.getItemViewTypeAt(position)
            val typeNext = parent.getItemViewTypeAt(position + 1)

            if (type == 1 && typeNext == 1) {
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                // The divider starts just below the child's bottom margin, and its thickness is
                // the drawable's intrinsic height.
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
            if ((type == 1 && typeNext == 1)
                    || type == 2
                    && typeNext == 2
            ) {
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
        c.restore()
    }
}
