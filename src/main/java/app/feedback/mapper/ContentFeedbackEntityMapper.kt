/*
 * Converts content feedback between the data model and the stored entity. contentId is copied
 * unchanged both ways, while the model's rating maps to the entity's contentFeedback field and
 * back.
 */
package app.feedback.mapper

import de.braletix.app.data.feedback.db.ContentFeedbackEntity
import de.braletix.app.data.feedback.model.ContentFeedbackData

class ContentFeedbackEntityMapper {

    fun toEntity(feedback: ContentFeedbackData): ContentFeedbackEntity = ContentFeedbackEntity(
        contentId = feedback.contentId, contentFeedback = feedback.rating
    )

    fun toData(entity: ContentFeedbackEntity): ContentFeedbackData = ContentFeedbackData(
        contentId = entity.contentId, rating = entity.contentFeedback
    )

}
