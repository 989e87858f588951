/*
 * Adds bottom spacing only under item_section rows, chosen by the layout of the row after it. The
 * offset is sectionEndSpacing when the next row is item_section and sectionSpacing when it is
 * item_section_other. Every other case leaves outRect untouched.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.shopping.R
import app.ui.extensions.getItemViewTypeAt as layoutIdAtPosition

class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Both dimensions are read from resources again on every call.
        val sectionSpacing = parent.resources.getDimensionPixelSize(R.dimen.cmp_app_section_item_divider)
        val sectionEndSpacing = parent.resources.getDimensionPixelSize(R.dimen.cmp_app_section_bottom_divider)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val position = lp.viewLayoutPosition
        val currentType = parent.layoutIdAtPosition(position)
        // For the last row, position + 1 is past the end. A null result matches neither branch, so
        // no offset is added.
        val nextType = parent.layoutIdAtPosition(position + 1)

        if (currentType != null && currentType == R.layout.item_section) { // item section
            when {
                nextType != null && nextType == R.layout.item_section -> outRect.bottom = sectionEndSpacing
                nextType != null && nextType == R.layout.item_section_other -> outRect.bottom = sectionSpacing
            }
        }
    }
}
