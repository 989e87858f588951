/*
 * Bind a SwipeRefreshLayout's refresh callback, where null removes the listener, and set its
 * refreshing indicator.
 */
@file:JvmName("SwipeRefreshBindings")

package app.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.setOnRefresh(onRefresh: (() -> Unit)?) {
    if (onRefresh == null) {
        setOnRefreshListener(null)
    } else {
        setOnRefreshListener { onRefresh() }
    }
}

fun SwipeRefreshLayout.setRefreshing(refreshing: Boolean) {
    isRefreshing = refreshing
}
