package swipe

import android.graphics.Canvas
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes on list rows: a swipe towards the end reveals [startAction] and unchecks the row, a swipe
 * towards the start reveals [endAction] and deletes it. The listener gets the row's position.
 */
class SwipeCallback private constructor(
    private val startAction: SwipeAction,
    private val endAction: SwipeAction,
    private val listener: Listener,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    /** What a swipe shows behind the row: icon, label and background colour. */
    data class SwipeAction(@DrawableRes val icon: Int, @StringRes val label: Int, @ColorRes val color: Int)

    interface Listener {
        fun onItemSwipedToUncheck(position: Int)
        fun onItemSwipedToDelete(position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (direction == ItemTouchHelper.START) listener.onItemSwipedToDelete(position)
        else listener.onItemSwipedToUncheck(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val action = if (dX > 0) startAction else endAction
        drawSwipeBackground(c, recyclerView, viewHolder.itemView, dX, action.color, action.icon)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    companion object {
        fun create(start: SwipeAction, end: SwipeAction, listener: Listener): ItemTouchHelper.Callback =
            SwipeCallback(start, end, listener)
    }
}

/** Fills the part of [row] that a swipe of [dX] uncovers with [color] and draws [icon] in it, centred vertically. */
internal fun drawSwipeBackground(c: Canvas, recyclerView: RecyclerView, row: View, dX: Float, @ColorRes color: Int, @DrawableRes icon: Int) {
    if (dX == 0f) return
    val context = recyclerView.context
    val left = if (dX > 0) row.left else row.right + dX.toInt()
    val right = if (dX > 0) row.left + dX.toInt() else row.right
    c.save()
    c.clipRect(left, row.top, right, row.bottom)
    c.drawColor(ContextCompat.getColor(context, color))
    ContextCompat.getDrawable(context, icon)?.let { drawable ->
        val margin = (row.height - drawable.intrinsicHeight) / 2
        val iconLeft = if (dX > 0) row.left + margin else row.right - margin - drawable.intrinsicWidth
        drawable.setBounds(iconLeft, row.top + margin, iconLeft + drawable.intrinsicWidth, row.top + margin + drawable.intrinsicHeight)
        drawable.draw(c)
    }
    c.restore()
}
