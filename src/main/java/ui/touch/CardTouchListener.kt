package ui.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the user drag a card (the own camera picture) around its parent. The card stays inside the
 * parent and out of the bottom [margin] pixels, where the call controls are.
 */
class CardTouchListener(private val margin: Int) : View.OnTouchListener {

    private var offsetX = 0f
    private var offsetY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val parent = view.parent as? View ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = view.x - event.rawX
                offsetY = view.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val maxX = (parent.width - view.width).coerceAtLeast(0).toFloat()
                val maxY = (parent.height - view.height - margin).coerceAtLeast(0).toFloat()
                view.x = (event.rawX + offsetX).coerceIn(0f, maxX)
                view.y = (event.rawY + offsetY).coerceIn(0f, maxY)
            }
            else -> return false
        }
        return true
    }
}
