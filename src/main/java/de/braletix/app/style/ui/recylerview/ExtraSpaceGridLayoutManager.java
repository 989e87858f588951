/*
 * A GridLayoutManager whose extra layout space is a fixed amount chosen by the caller, not one
 * computed from scrolling. setExtraLayoutSpace stores the value, and getExtraLayoutSpace returns
 * it on each layout pass.
 */
package de.braletix.app.style.ui.recylerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceGridLayoutManager extends GridLayoutManager {
    /**
     * Defaults to 0 until setExtraLayoutSpace is called.
     */
    private int extraSpace;

    public ExtraSpaceGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only stores the value and does not request a layout, so the new amount applies from the next
     * layout pass.
     */
    public final void setExtraLayoutSpace(int extraSpace) {
        this.extraSpace = extraSpace;
    }

    // Extra space laid out beyond the visible area, as set via setExtraLayoutSpace
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraSpace;
    }

    public ExtraSpaceGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExtraSpaceGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
