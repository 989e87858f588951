package ui.scroll

import android.content.Context
import android.graphics.Rect

/**
 * The visible area when no provider is given: the whole display.
 */
class DefaultVisibleRectProvider(private val context: Context) : ItemVisibilityManager.VisibleRectProvider {

    override fun getVisibleRect(): Rect {
        val metrics = context.resources.displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
