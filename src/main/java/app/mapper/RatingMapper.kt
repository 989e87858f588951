/*
 * Creates a FeedbackItemModel from a feedback element plus optional stored feedback data. Both the
 * rated and the not-rated titles are kept.
 */
package app.mapper

import app.content.FeedbackContentElement
import app.favorite.state.FeedbackItemModel
import de.braletix.app.data.feedback.model.ContentFeedbackData

class RatingMapper {

    fun map(
            position: Int,
            element: FeedbackContentElement,
            data: ContentFeedbackData?,
            listener: FeedbackItemModel.FeedbackListener): FeedbackItemModel {
        // When no feedback data is given, the rating is null. The content id always comes from the
        // element, never from the data.
        return FeedbackItemModel(
                ratedTitle = element.ratedTitle,
                notRatedTitle = element.notRatedTitle,
                listener = listener,
                rating = data?.rating,
                contentId = element.contentId,
                trackingData = element.trackingData?.fragments?.trackingData,
                position = position
        )
    }
}
