/*
 * Linear layout manager whose extra layout space, the pixels laid out beyond the visible area, is
 * set by callers. getExtraLayoutSpace returns the stored value, which is 0 until set.
 */
package de.braletix.app.style.ui.recylerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class ExtraSpaceLinearLayoutManager : LinearLayoutManager {
    private var extraSpace = 0

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return extraSpace
    }

    /**
     * No layout is requested here, so the value is used whenever the next layout reads it. It is
     * not validated.
     */
    fun setExtraSpace(extraSpace: Int) {
        this.extraSpace = extraSpace
    }

    // Constructors.

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Empty constructor.
    }
}
