package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
    private val layoutManager: LinearLayoutManager,
    private val itemVisibilityManager: ItemVisibilityManager
) : AppBarLayout.OnOffsetChangedListener {
    private var lastOffset = 0
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // Note that verticalOffset changes value in an opposite direction to how we want.
        // verticalOffset progresses to -totalScrollRange and 0 when appBar collapses and expands respectively
        // Reverse the direction here for the usage of ScrollDirection.
        val oppositeVerticalOffset = lastOffset - verticalOffset
        lastOffset = verticalOffset
        // An unchanged offset is dropped, so a repeated callback never records REST.
        if (oppositeVerticalOffset == 0) {
            return
        }
        val scrollDirection = itemVisibilityManager.getScrollDirection(oppositeVerticalOffset)
        itemVisibilityManager.applyScrollDirection(scrollDirection, layoutManager, checkPrevItem = false)
    }
}
