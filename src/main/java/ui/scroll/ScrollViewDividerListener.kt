/*
 * Shows the status bar's spacer divider only while the ScrollView's scrollY is positive, rechecked
 * on each view tree scroll change.
 */
package ui.scroll

import android.widget.ScrollView
import android.view.ViewTreeObserver
import app.binding.setVisible
import app.bindings.StatusBarViewBinding

class ScrollViewDividerListener (
    private val binding: StatusBarViewBinding,
    private val scrollView: ScrollView,
): ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        binding.spacerView.setVisible(scrollView.scrollY > 0)
    }
}
