package app.tips

import androidx.compose.runtime.Composable
import progress.ProgressItemListener
import progress.ViewItem

object TipsScreenProvider {
    fun createScreen() = ViewItem.SkeletonItem(TipsScreenHost)

    /**
     * Draws the shimmer skeleton when chosen as the progress item.
     */
    object TipsScreenHost : ProgressItemListener {
        @Composable
        override fun onItemSelected() {
            preview()
        }
    }
}
