/*
 * After each RecyclerView scroll, shows the status bar's spacer divider when the list's computed
 * vertical offset is above zero and hides it at the top.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView
import app.binding.setVisible
import app.bindings.StatusBarViewBinding

class RecyclerDividerScrollListener (
    private val binding: StatusBarViewBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollPosition = recyclerView.computeVerticalScrollOffset()
        binding.spacerView.setVisible(scrollPosition > 0)
    }
}
