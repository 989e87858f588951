/*
 * Adds top spacing to gallery list rows based on their own view type and the type of the row
 * above. CONTENT rows get 28 dp under a header and 44 dp otherwise. ACTION rows get 12 dp under a
 * content row and 8 dp otherwise.
 */
package app.gallery.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dpToPx
import app.ui.extensions.getItemViewTypeAt

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // For the first row this asks for position −1, so the row gets the "otherwise" spacing.
        val prevType: Int? = parent.getItemViewTypeAt(position - 1)
        val currentType: Int? = parent.getItemViewTypeAt(position)
        // Rows of any other type, such as HEADER, keep outRect as passed in.
        when (currentType) {
            ItemAdapter.ItemViewType.CONTENT -> {
                if (prevType == ItemAdapter.ItemViewType.HEADER) {
                    outRect.top = 28.dpToPx()
                } else {
                    outRect.top = 44.dpToPx()
                }
            }
            ItemAdapter.ItemViewType.ACTION -> {
                if (prevType == ItemAdapter.ItemViewType.CONTENT) {
                    outRect.top = 12.dpToPx()
                } else {
                    outRect.top = 8.dpToPx()
                }
            }
        }
    }
}
