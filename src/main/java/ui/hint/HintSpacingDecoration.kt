/*
 * Adds top and bottom spacing around hint rows and leaves other rows alone. The pixel sizes are
 * resolved once at construction. For each child, its view type is compared with
 * HintAdapter.viewType.
 */
package ui.hint

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getItemViewTypeAt

class HintSpacingDecoration(
    context: Context,
    @DimenRes bottomSpacingRes: Int? = null,
    @DimenRes topSpacingRes: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * A null resource gives 0. getDimension returns float pixels, and toInt truncates them, so
     * 8.75 becomes 8.
     */
    private val bottomSpacing = bottomSpacingRes
        ?.let { context.resources.getDimension(it).toInt() }
        ?: 0

    private val topSpacing = topSpacingRes
        ?.let { context.resources.getDimension(it).toInt() }
        ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position keeps its offsets unchanged.
        if (position == RecyclerView.NO_POSITION) return

        val viewType = parent.getItemViewTypeAt(position)
        if (viewType == HintAdapter.viewType) {
            outRect.bottom = bottomSpacing
            outRect.top = topSpacing
        }
    }
}
