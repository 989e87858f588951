/*
 * Wraps a list of bottom-info image cards as one feed row.
 */
package app.feed.items

import app.card.model.BottomInfoImageCardItemModel
import app.ui.extensions.getScreenWidth
import app.favorite.state.ListItem

data class BottomInfoImageCardsItemModel(
    val cards: List<BottomInfoImageCardItemModel>,
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.bottomInfoImageCards()

    /**
     * Declared in the body, so it is left out of equals and hashCode, and copy reads
     * getScreenWidth again.
     */
    val spanCount: Int = getScreenWidth()

}
