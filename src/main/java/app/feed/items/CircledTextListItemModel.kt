/*
 * Pairs a circled text with a title as one list row, with its view type read through a getter
 * rather than stored.
 */
package app.feed.items

import app.favorite.state.ListItem

data class CircledTextListItemModel(
    val circledText: String,
    val title: String,
) : ListItem {

    override val viewType: Int
        get() = ListItem.ViewTypes.circledTextList()

}
