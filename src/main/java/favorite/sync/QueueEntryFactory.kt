/*
 * Builds a queue entry for a favorite change by copying its pinboard and content ids.
 */
package favorite.sync

import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.favorite.queue.db.QueueEntry

class QueueEntryFactory {
    /**
     * tryCount starts at 0 for every new entry.
     */
    fun create(action: QueueEntry.Action, favorite: Favorite) = QueueEntry(
        pinboardId = favorite.pinboardId,
        contentId = favorite.contentId,
        action = action,
        tryCount = 0
    )
}
