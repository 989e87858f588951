package app.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.factory.DimenIds

/**
 * Spaces the rows of a list by their view types through [ItemOffsets]. With
 * [isInSideMarginEnabled] each row also gets the item spacing on its left and right; with
 * [zeroHeightForFirstItem] the first row gets no top spacing.
 */
open class SpacingItemDecoration(
    context: Context,
    private val isInSideMarginEnabled: Boolean = true,
    zeroHeightForFirstItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val offsets = ItemOffsets(context.resources, hasTopSpacing = !zeroHeightForFirstItem)
    private val sideMargin = context.resources.getDimensionPixelSize(DimenIds.itemSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = adapter.itemCount
        val previous = if (position > 0) adapter.getItemViewType(position - 1) else null
        val next = if (position < count - 1) adapter.getItemViewType(position + 1) else null
        outRect.set(offsets.getItemOffsets(adapter.getItemViewType(position), previous, next, count, position))
        if (isInSideMarginEnabled) {
            outRect.left = sideMargin
            outRect.right = sideMargin
        }
    }
}
