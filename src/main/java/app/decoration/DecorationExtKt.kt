package app.decoration

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands [add] a divider drawn with [drawableId] between the items, in [orientation]
 * (0 horizontal, 1 vertical, as RecyclerView counts them); a drawable that can't be loaded
 * leaves the default divider.
 */
fun addDecoration(
    context: Context,
    @DrawableRes drawableId: Int,
    orientation: Int,
    add: (RecyclerView.ItemDecoration) -> Unit
) {
    val decoration = DividerItemDecoration(context, orientation)
    ContextCompat.getDrawable(context, drawableId)?.let { decoration.setDrawable(it) }
    add(decoration)
}
