/*
 * Backs a feedback list row whose selected rating view id lives in the observable selectedIndex,
 * from which the title is derived. Selecting an id maps it back to a verdict and notifies the
 * listener only when that gives a new non-null verdict.
 */
package app.favorite.state

import androidx.lifecycle.MutableLiveData
import app.content.TrackingData
import app.extensions.mapLiveData
import app.factory.ViewIds
import de.braletix.app.data.graphql.type.Verdict

/**
 * ListItemModel for feedback item
 */
data class FeedbackItemModel(
    val position: Int,
    private val ratedTitle: String,
    private val notRatedTitle: String,
    private val listener: FeedbackListener,
    private var rating: Verdict?,
    private var contentId: String,
    val trackingData: TrackingData?
) : ListItem {
    override val viewType: Int = ListItem.ViewTypes.feedbackItem
    /**
     * Starts from the initial rating's view id, or -1 when no verdict is set.
     */
    val selectedIndex: MutableLiveData<Int?> = MutableLiveData(ratingToId(rating))

    /**
     * Only two titles
     */
    val title = selectedIndex.mapLiveData { selected ->
        if (selected == -1) {
            notRatedTitle
        } else {
            ratedTitle
        }
    }

    private fun ratingToId(rating: Verdict?) = when (rating) {
        Verdict.GOOD -> ViewIds.goodRatingId
        Verdict.BAD -> ViewIds.badRatingId
        else -> -1
    }

    private fun idToRating(id: Int) = when (id) {
        ViewIds.goodRatingId -> Verdict.GOOD
        ViewIds.badRatingId -> Verdict.BAD
        else -> null
    }

    fun selectRating(id: Int) {
        val newRating = idToRating(id)
        // Reselecting the same verdict or passing an unknown id sends nothing, but an unknown id
        // still clears the stored rating through the assignment below.
        if (rating != newRating && newRating != null) {
            listener.onFeedbackSubmitted(
                FeedbackData(
                    contentId, position, newRating, trackingData
                )
            )
        }
        rating = newRating
    }

    interface FeedbackListener {
        fun onFeedbackSubmitted(feedbackData: FeedbackData)
    }
}
