/*
 * Adds the base spacing decoration without side margins and without a zero-height first item, then
 * clears the top offset above header rows.
 */
package landevan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.limits.AnalyticsLimits
import app.spacing.SpacingItemDecoration
import app.ui.extensions.getItemViewTypeAt

class LandeVanItemDecoration(
    context: Context
) : SpacingItemDecoration(
    context = context,
    isInSideMarginEnabled = false,
    zeroHeightForFirstItem = false
) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The child's adapter position comes from its layout params and is used to look up its
        // view type. That type is compared with the header type from
        // AnalyticsLimits.DEFAULT_LIMITS.
        val childPosition = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        val viewType = parent.getItemViewTypeAt(childPosition)
        if (viewType == AnalyticsLimits.DEFAULT_LIMITS.getHeaderType()) {
            outRect.top = 0
        }
    }
}
