/*
 * Saves and restores RecyclerView layout-manager state under a string that each listener supplies,
 * so a list rebound with the same key regains its position. register attaches a listener that
 * stores state whenever scrolling stops, and unregister stores once more before detaching it.
 * restore reapplies the stored state or falls back to a start position. save and the constructor
 * move the whole map into and out of one nested Bundle.
 */
package app.scroll

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll state of nested lists across view recycling and saved instance state, keyed by
 * each holder's [Listener.describeSelection].
 */
class ScrollStateHolder(savedInstanceState: Bundle?) {

    /**
     * Values may be null when a list had no layout manager at store time, and restore treats a
     * null value as having no state.
     */
    private val scrollStates = mutableMapOf<String, Parcelable?>()
    private val scrollListeners = mutableMapOf<RecyclerView, RecyclerView.OnScrollListener>()

    init {
        // Reads back every key of the nested bundle that save wrote. Without saved state the map
        // starts empty.
        savedInstanceState?.getBundle(STATE_KEY)?.let { bundle ->
            bundle.keySet().forEach { key -> scrollStates[key] = bundle.getParcelable(key) }
        }
    }

    fun save(outState: Bundle) {
        outState.putBundle(STATE_KEY, Bundle().apply { scrollStates.forEach { (key, state) -> putParcelable(key, state) } })
    }

    /**
     * Stores the list's state each time it comes to rest.
     */
    fun register(recyclerView: RecyclerView, listener: Listener) {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) store(recyclerView, listener)
            }
        }
        // put returns the listener already registered for this view, and that listener is removed
        // first. Binding the same RecyclerView twice therefore leaves exactly one of these
        // listeners on it.
        scrollListeners.put(recyclerView, scrollListener)?.let(recyclerView::removeOnScrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun unregister(recyclerView: RecyclerView, listener: Listener) {
        // Storing before detaching keeps the position at unbind time, even if the list never went
        // idle after its last scroll.
        store(recyclerView, listener)
        scrollListeners.remove(recyclerView)?.let(recyclerView::removeOnScrollListener)
    }

    /**
     * Restores the stored state; without one the list starts at position [spanCount], [itemWidth]
     * pixels from the start.
     */
    fun restore(recyclerView: RecyclerView, listener: Listener, spanCount: Int = 0, itemWidth: Int = 0) {
        val layoutManager = recyclerView.layoutManager ?: return
        val state = scrollStates[listener.describeSelection()]
        when {
            // A missing key and a stored null both fall through to the default positioning
            // branches.
            state != null -> layoutManager.onRestoreInstanceState(state)
            layoutManager is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(spanCount, itemWidth)
            else -> layoutManager.scrollToPosition(spanCount)
        }
    }

    private fun store(recyclerView: RecyclerView, listener: Listener) {
        // The last store wins, so two listeners whose describeSelection returns the same string
        // share a single saved position.
        scrollStates[listener.describeSelection()] = recyclerView.layoutManager?.onSaveInstanceState()
    }

    interface Listener {
        fun describeSelection(): String
    }

    private companion object {
        const val STATE_KEY = "scroll_state_holder"
    }
}
