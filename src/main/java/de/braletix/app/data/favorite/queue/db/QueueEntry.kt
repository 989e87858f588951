/*
 * Holds one queued pinboard change: a content id to add or remove, with a mutable retry count.
 */
package de.braletix.app.data.favorite.queue.db

import androidx.annotation.Keep

@Keep
data class QueueEntry(
    val id: Int = 0,
    val pinboardId: String,
    val contentId: String,
    val action: Action,
    var tryCount: Int = 0,
) {

    @Keep
    enum class Action {
        ADD,
        REMOVE,
    }
}
