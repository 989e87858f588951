package swipe

import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-remove for the shopping list: rows for which isSwipable holds can be swiped either way;
 * a swipe towards the end shows [Style] shoppingStyle behind the row, towards the start productStyle.
 */
object SwipeCallbacks {

    /** Background colour and icon behind a swiped row; defaultSpanCount is the list's column count. */
    data class Style(@ColorRes val backgroundColor: Int, @DrawableRes val iconRes: Int, val defaultSpanCount: Int)

    interface Listener {
        fun onItemSwiped(position: Int)
    }

    fun create(
        shoppingStyle: Style,
        productStyle: Style,
        isSwipable: (RecyclerView.ViewHolder) -> Boolean,
        listener: Listener
    ): ItemTouchHelper.Callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (isSwipable(viewHolder)) super.getSwipeDirs(recyclerView, viewHolder) else 0

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
            listener.onItemSwiped(viewHolder.bindingAdapterPosition)

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val row = viewHolder.itemView
            if (dX != 0f) {
                val style = if (dX > 0) shoppingStyle else productStyle
                val context = recyclerView.context
                c.save()
                if (dX > 0) c.clipRect(row.left, row.top, row.left + dX.toInt(), row.bottom)
                else c.clipRect(row.right + dX.toInt(), row.top, row.right, row.bottom)
                c.drawColor(ContextCompat.getColor(context, style.backgroundColor))
                ContextCompat.getDrawable(context, style.iconRes)?.let { icon ->
                    val margin = (row.height - icon.intrinsicHeight) / 2
                    val left = if (dX > 0) row.left + margin else row.right - margin - icon.intrinsicWidth
                    icon.setBounds(left, row.top + margin, left + icon.intrinsicWidth, row.top + margin + icon.intrinsicHeight)
                    icon.draw(c)
                }
                c.restore()
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
