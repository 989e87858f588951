/*
 * Wraps the tips skeleton in a ViewItem.SkeletonItem; every call reuses the stateless
 * TipsScreenHost singleton, which only draws preview().
 */
package app.tips

import androidx.compose.runtime.Composable
import progress.SkeletonComposable
import progress.ViewItem

object TipsScreenProvider {
    fun createScreen() = ViewItem.SkeletonItem(TipsScreenHost)

    object TipsScreenHost : SkeletonComposable {
        @Composable
        override fun Content() {
            preview()
        }
    }
}
