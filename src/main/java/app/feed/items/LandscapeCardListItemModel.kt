/*
 * Wraps a list of card entries as one landscape card row and stores what getScreenWidth returns as
 * spanCount when built.
 */
package app.feed.items

import app.ui.extensions.getScreenWidth
import app.favorite.state.CardEntry
import app.favorite.state.ListItem

data class LandscapeCardListItemModel(
    val cards: List<CardEntry>,
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.landscapeCardList()

    val spanCount: Int = getScreenWidth()

}
