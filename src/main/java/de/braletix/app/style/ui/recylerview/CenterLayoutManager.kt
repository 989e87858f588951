/*
 * Smooth scrolls end with the target item centred. smoothScrollToPosition hands a
 * CenterSmoothScroller to startSmoothScroll, and that scroller replaces the usual snap-to-edge
 * offset with a centre-to-centre offset.
 */
package de.braletix.app.style.ui.recylerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that centers the target item when smooth
 * scrolling to a position. Exposes the XML constructor.
 */
open class CenterLayoutManager : LinearLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // The result is the distance from the view's centre to the box's centre, and
            // snapPreference is ignored. For example, with box 0..1000 and view 100..300, the
            // result is 0 + 500 - (100 + 100) = 300. Integer division rounds odd spans down.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
