/*
 * Groups calendar cards with an image URL, list position and tracking data into one feed row.
 */
package app.feed.items

import app.card.model.CardItemModel
import app.content.TrackingData
import app.ui.extensions.getScreenWidth
import app.favorite.state.ListItem

data class InfiniteCalendarCardsItemModel(
    val position: Int,
    val cards: List<CardItemModel>,
    val imageUrl: String,
    val trackingData: TrackingData?
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.infiniteCalendarCards()

    /**
     * Read once from getScreenWidth at construction, and not part of equals.
     */
    val spanCount: Int = getScreenWidth()

}
