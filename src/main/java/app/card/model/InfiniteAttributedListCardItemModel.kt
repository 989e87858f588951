/*
 * Describes a list card that shows at most its first two favorizable items plus an optional
 * button, and reports clicks and scrolls by passing itself to its listeners.
 */
package app.card.model

import app.feed.items.FavorizableItemModel
import app.content.TrackingData

data class InfiniteAttributedListCardItemModel(
    val itemPosition: Int,
    val parentPosition: Int,
    private val items: List<FavorizableItemModel>,
    val title: String?,
    val buttonTitle: String?,
    val buttonTargetUrl: String?,
    val trackingData: TrackingData?,
    private val scrollListener: InfiniteAttributedListCardItemModel.ScrollListener,
    private val clickListener: InfiniteAttributedListCardItemModel.ClickListener
) {

    /**
     * getOrNull returns null instead of throwing on a short list; for example, a one-item list
     * gives a null secondItem.
     */
    val firstItem = items.getOrNull(0)
    val secondItem = items.getOrNull(1)

    /**
     * Needs both the title and the target to be non-null; blank strings still count.
     */
    @get:JvmName("hasButton")
    val hasButton = buttonTitle != null && buttonTargetUrl != null

    fun onClick() {
        clickListener.onClick(this)
    }

    fun onScrolled() {
        scrollListener.onScrolled(this)
    }

    interface ScrollListener {

        fun onScrolled(model: InfiniteAttributedListCardItemModel)

    }

    interface ClickListener {

        fun onClick(model: InfiniteAttributedListCardItemModel)

    }

}
