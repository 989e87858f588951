/*
 * Groups infinite attributed list cards under an optional title, with position and tracking data,
 * as one feed row.
 */
package app.feed.items

import app.card.model.InfiniteAttributedListCardItemModel
import app.content.TrackingData
import app.ui.extensions.getScreenWidth
import app.favorite.state.ListItem

data class InfiniteAttributedListCardsItemModel(
    val position: Int,
    val title: String?,
    val cards: List<InfiniteAttributedListCardItemModel>,
    val trackingData: TrackingData?
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.infiniteAttributedListCards()

    /**
     * Read once from getScreenWidth at construction, and not part of equals or hashCode.
     */
    val spanCount: Int = getScreenWidth()

}
