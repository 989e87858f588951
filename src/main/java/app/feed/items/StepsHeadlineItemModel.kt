package app.feed.items

import app.favorite.state.ListItem

/**
 * The headline row above the steps of a manual.
 */
data class StepsHeadlineItemModel(val headline: String) : ListItem {
    override val viewType: Int = ListItem.ViewTypes.stepsHeadline
}
