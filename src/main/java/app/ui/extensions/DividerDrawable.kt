package app.ui.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Hands [function] a divider of the given orientation that draws the drawable [resourceID].
 */
fun Context.withDrawable(@DrawableRes resourceID: Int, orientation: Int, function: (DividerItemDecoration) -> Unit) {
    val decoration = DividerItemDecoration(this, orientation)
    ContextCompat.getDrawable(this, resourceID)?.let(decoration::setDrawable)
    function(decoration)
}
