/*
 * Gives every item half the spacing on its left and right, so two neighbours end up the full
 * spacing apart.
 */
package app.list3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing / 2
        outRect.left = spacing / 2
    }
}
