/*
 * A RecyclerView whose interception of touch events can be switched off.
 */
package de.braletix.app.style.ui.game

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RaffleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * When false, events always pass to the children and the list never takes a gesture over from
     * them.
     */
    var interceptTouch = true
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (!interceptTouch) false else super.onInterceptTouchEvent(event)
    }
}
