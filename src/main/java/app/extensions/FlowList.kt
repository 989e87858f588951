/*
 * Edits the flow's list on a copy, then reassigns it, so collectors see a new value.
 */
package app.extensions

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<List<T>>.mutateFlowList(block: MutableList<T>.() -> Unit) {
    val copy = value.toMutableList()
    copy.block()
    value = copy
}
