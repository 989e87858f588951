package app.feed.items

import app.favorite.state.ListItem
import di.ColorIds

/**
 * A background equal to ColorIds.defaultBackground counts as no background, even when it is passed
 * explicitly.
 */
data class TextHeaderItemModel(
    val backgroundColor: Int = ColorIds.defaultBackground,
    val teaserText: String?,
    val headline: String?,
    val description: String?
) : ListItem {
    override val viewType = ListItem.ViewTypes.textHeader

    /**
     * A blank string counts as missing, the same as null.
     */
    val hasHeadline = !headline.isNullOrBlank()
    val hasTeaserText = !teaserText.isNullOrBlank()
    val hasDescription = !description.isNullOrBlank()
    val hasBackgroundColor = backgroundColor != ColorIds.defaultBackground
    val hasHeadlineAndTeaser = hasHeadline && hasTeaserText
    val hasTextAndDescription = (hasHeadline || hasTeaserText) && hasDescription
}
