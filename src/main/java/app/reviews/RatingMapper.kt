/*
 * Builds a rating item for one issue when its contact channel is known, and returns null
 * otherwise. Earlier answers are looked up in widgetRatings by issueId, and a missing entry counts
 * as 0. CALL issues get their own title for the first rating, and every other channel gets the
 * general title.
 */
package app.reviews

import app.advice.AdviceItemModel
import app.resources2.RatingTitles
import app.text.TextWrapperFactory as TextFactory
import app.widget.WidgetId
import app.widget.data.AdviceRatingData
import app.widget.data.WidgetRating
import de.braletix.app.data.graphql.type.ContactChannel

class RatingMapper {
    fun toRatingItem(
        data: AdviceRatingData,
        position: Int,
        widgetRatings: List<WidgetRating>
    ): AdviceItemModel.AdviceRatingItemModel? {
        // UNKNOWN__ is the fallback enum value, so such issues produce no item at all.
        if (data.issueType != ContactChannel.UNKNOWN__) {
            // Both searches match the same entry, and the footer button is enabled only when both
            // ratings exceed 0; e.g. first 4 and second 0 leaves it disabled.
            val ratingOne = widgetRatings.find { it.issueId == data.issueId }?.firstRating ?: 0
            val ratingTwo = widgetRatings.find { it.issueId == data.issueId }?.secondRating ?: 0
            return AdviceItemModel.AdviceRatingItemModel(
                id = WidgetId(data.id),
                footer = AdviceItemModel.Footer.ButtonFooter(title = TextFactory.create(data.bottomText),
                    enabled = ratingOne > 0 && ratingTwo > 0, progress = false, targetUrl = "",
                    drawableId = null),
                isVisible = data.isVisible,
                title = TextFactory.create(data.title),
                trackingData = data.trackingData,
                widgetPosition = position,
                issueId = data.issueId,
                issueType = data.issueType,
                firstRatingOption = if (data.issueType == ContactChannel.CALL) RatingTitles.callRatingTitle else RatingTitles.ratingTitle,
                secondRatingOption = RatingTitles.secondRatingTitle,
                firstRating = ratingOne,
                secondRating = ratingTwo
            )
        }
        return null
    }
}
