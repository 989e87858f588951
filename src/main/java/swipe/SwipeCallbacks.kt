package swipe

import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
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
            val style = if (dX > 0) shoppingStyle else productStyle
            drawSwipeBackground(c, recyclerView, viewHolder.itemView, dX, style.backgroundColor, style.iconRes)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
