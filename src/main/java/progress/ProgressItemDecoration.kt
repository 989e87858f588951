package progress

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import di.DimenIds

/**
 * Spaces the rows of a ProgressView2: every row but the first gets the item spacing above it.
 */
class ProgressItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(DimenIds.itemSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
