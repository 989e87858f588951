@file:JvmName("RecyclerBindings")

package app.binding

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import de.braletix.app.style.ui.recylerview.ExtraSpaceLinearLayoutManager

/**
 * This does not scroll. It passes the position to an extra-space layout manager and does nothing
 * with any other manager.
 */
fun RecyclerView.scrollToPosition(position: Int) {
    (layoutManager as? ExtraSpaceLinearLayoutManager)?.setExtraSpace(position)
    (layoutManager as? ExtraSpaceGridLayoutManager)?.setExtraLayoutSpace(position)
}

/**
 * Ignored unless the adapter is an ItemBindable. The cast to T is unchecked.
 */
fun <T> RecyclerView.setItemClickListener(listener: ItemClickListener<T>?) {
    (adapter as? ItemBindable<T>)?.listener = listener
}

/**
 * Null items, or an adapter that is not a DataBindable, are ignored.
 */
@SuppressLint("NullableArguments")
@JvmName("updateItems")
fun <T: Any> RecyclerView.update(items: T?) {
    items?.let {
        (adapter as? DataBindable<T>)?.setItems(items)
    }
}
