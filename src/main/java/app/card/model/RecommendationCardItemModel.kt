/*
 * Holds the display data for one recommendation card item, listed as a CardEntry with view type 0.
 * Derived flags decide whether the subtitle and button are shown. notifyScroll passes the item
 * itself to its private scroll listener, while the public click listener is left for callers to
 * invoke.
 */
package app.card.model

import app.content.TrackingData
import app.favorite.state.CardEntry

data class RecommendationCardItemModel(
    val parentPosition: Int,
    val itemPosition: Int,

    val iconUrl: String?,
    val imageUrl: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val buttonTitle: String?,
    val targetUrl: String?,

    val trackingData: TrackingData?,

    val clickListener: RecommendationClickListener,
    private val scrollListener: RecommendationScrollListener
) : CardEntry {

    override val viewType = 0

    /**
     * A null, empty or whitespace-only subtitle gives false.
     */
    val hasSubtitle = !subtitle.isNullOrBlank()
    val hasButtonTitle = !buttonTitle.isNullOrBlank()
    /**
     * True whenever the button title is null or blank.
     */
    val buttonTitleMissing = !hasButtonTitle

    fun notifyScroll() {
        scrollListener.onItemScrolled(this)
    }

    interface RecommendationClickListener {
        fun onItemClick(item: RecommendationCardItemModel)
    }

    interface RecommendationScrollListener {
        fun onItemScrolled(item: RecommendationCardItemModel)
    }
}
