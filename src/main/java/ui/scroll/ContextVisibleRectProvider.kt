package ui.scroll

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect

/**
 * The part of the window that is visible on screen, found from the activity behind [context];
 * without an activity, the whole display.
 */
open class ContextVisibleRectProvider(private val context: Context) {

    open val visibleRect: Rect
        get() {
            val rect = Rect()
            val window = context.findActivity()?.window
            if (window != null) {
                window.decorView.getWindowVisibleDisplayFrame(rect)
            } else {
                val metrics = context.resources.displayMetrics
                rect.set(0, 0, metrics.widthPixels, metrics.heightPixels)
            }
            return rect
        }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
