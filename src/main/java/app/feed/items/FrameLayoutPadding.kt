/*
 * When enabled, replaces all padding with only a bottom inset from a shared dimension; when
 * disabled, leaves padding untouched.
 */
package app.feed.items

import android.widget.FrameLayout
import app.factory.DimenIds

fun FrameLayout.applyBottomPadding(enabled: Boolean) {
    if (enabled) {
        setPadding(0, 0, 0, context.resources.getDimensionPixelSize(DimenIds.bottomPadding))
    }
}
