/*
 * Builds a queue entry from content feedback by copying contentId and rating and always starting
 * tryCount at 0.
 */
package app.feedback.mapper

import de.braletix.app.data.feedback.model.ContentFeedbackData
import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry

class ContentFeedbackQueueMapper {

    fun toQueueEntry(feedback: ContentFeedbackData): ContentFeedbackQueueEntry = ContentFeedbackQueueEntry(
        contentId = feedback.contentId,
        rating = feedback.rating,
        tryCount = 0
    )

}
