/*
 * Shows the status bar's spacer divider only while the NestedScrollView is scrolled away from its
 * top, rechecking scrollY on every scroll change the view tree reports.
 */
package ui.scroll

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import app.binding.setVisible
import app.bindings.StatusBarViewBinding

class NestedScrollDividerListener (
    private val binding: StatusBarViewBinding,
    private val scrollView: NestedScrollView,
): ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        binding.spacerView.setVisible(scrollView.scrollY > 0)
    }
}
