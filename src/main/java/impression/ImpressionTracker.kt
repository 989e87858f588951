package impression

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reports each registered view's impression once: the first time the view is on screen inside
 * the scrolled container.
 */
class ImpressionTracker {

    private val pending = LinkedHashMap<View, () -> Unit>()

    fun register(view: View, onImpression: () -> Unit) {
        pending[view] = onImpression
    }

    fun onScrolled(container: View) {
        val bounds = Rect()
        if (!container.getGlobalVisibleRect(bounds)) return
        val seen = pending.keys.filter { view ->
            val viewBounds = Rect()
            view.isShown && view.getGlobalVisibleRect(viewBounds) && Rect.intersects(bounds, viewBounds)
        }
        seen.forEach { pending.remove(it)?.invoke() }
    }
}

/** Hands each scroll of the container to the tracker. */
class ImpressionScrollListener(
    private val container: View,
    private val tracker: ImpressionTracker,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() = tracker.onScrolled(container)
}

/** The screen's tracker for the composables inside it. */
val LocalImpressionTracker = staticCompositionLocalOf { ImpressionTracker() }
