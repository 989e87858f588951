package app.feed.items

import app.favorite.state.ListItem

/**
 * This is a plain class, not a data class, so two instances are equal only if they are the same
 * object.
 */
class HeadlineItemModel(val headline: String) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.headline
}
