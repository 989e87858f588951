/*
 * Moves the search box up and down with the list's vertical scroll and fades its card as it rises.
 */
package app.tips

import androidx.recyclerview.widget.RecyclerView
import app.extensions.DimenUtil
import de.braletix.app.content.ui.tips.SearchBox

class TipsScrollListener(
    private val searchBox: SearchBox
) : RecyclerView.OnScrollListener() {

    companion object {
        private val scrollThreshold: Int = DimenUtil.dpToPx(1)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        searchBox.apply {
            // Example: with height 150px and a 3px threshold, the lowest translation is -147, so
            // part of the box always stays on screen.
            val minTransY = -(height - scrollThreshold).toFloat()
            // If the translation was set outside this range elsewhere, the scroll is ignored
            // entirely.
            if (translationY !in (minTransY..0f)) return

            // Alpha uses the translation from before this scroll. Example: height 150 and
            // translationY -25 give 1 - (-25 / -50) = 0.5.
            binding.cardView.alpha = 1 - (translationY / (-height / 3))

            var newTrans = translationY - dy
            // Scrolling down (dy > 0) raises the box, clamped at minTransY. Scrolling up lowers
            // it, clamped at 0.
            newTrans = when {
                dy > 0 -> newTrans.coerceAtLeast(minTransY)
                else -> newTrans.coerceAtMost(0f)
            }

            translationY = newTrans
        }
    }
}
