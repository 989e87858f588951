/*
 * Feed list entry that carries only a headline string.
 */
package app.feed.items

import app.favorite.state.ListItem

data class HeadlineItemModel(
    val headline: String
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.headline()

}
