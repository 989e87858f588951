package app.ui.extensions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PageAdapter

/**
 * Hands [add] a decoration that puts the [dimen] spacing after each item of a horizontal list;
 * the last [skipEdges] items get none.
 */
fun Context.addSpacingDecoration(
    @DimenRes dimen: Int,
    skipEdges: Int,
    add: (RecyclerView.ItemDecoration) -> Unit
) {
    val spacing = resources.getDimensionPixelSize(dimen)
    add(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: return
            if (position == RecyclerView.NO_POSITION || position >= count - skipEdges) return
            outRect.right = spacing
        }
    })
}

/**
 * Sizes a page card on tablets: up to two pages share the screen width, the card keeps the page
 * ratio of 1.4074074.
 */
fun PageAdapter.PageViewHolder.applyCardLayout(pageCount: Int) {
    val width = itemView.screenWidth / pageCount.coerceIn(1, 2)
    itemView.setWidth(width)
    binding.cardView.setHeight((width / 1.4074074F).toInt())
}
