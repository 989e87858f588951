/*
 * Immutable row model holding preformatted strings, resource ids and visibility constants for one
 * thread. A click is sent back through its listener, which receives this row.
 */
package app.thread.list

import app.imaging.ImageSource
import app.text.TextWrapper

data class ThreadItemModel(
    val statusTextColor: Int,
    val statusBackground: Int,
    val statusIcon: Int,
    val attachmentCount: String,
    val attachmentsVisible: Int,
    val lastAuthorImage: ImageSource?,
    val lastUpdated: String,
    val messageCount: String,
    val statusMessage: TextWrapper?,
    val subject: TextWrapper,
    val threadId: String,
    val unreadVisible: Int,
    val listener: Listener
) {
    fun notifyClicked() {
        listener.onItemClick(this)
    }

    interface Listener {
        fun onItemClick(item: ThreadItemModel)
    }
}
