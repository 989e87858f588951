package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem

data class TextIntroItemModel(
    val description: String?,
    val expert: Expert?,
    val headline: String?,
    val position: Int,
    val teaserText: String?,
    val title: String?,
    val trackingData: TrackingData?
) : ListItem {
    override val viewType = ListItem.ViewTypes.textIntro

    val hasExpert = expert != null
    /**
     * For every has-flag here, a blank string counts as missing.
     */
    val hasTeaserText = !teaserText.isNullOrBlank()
    val hasHeadline = !headline.isNullOrBlank()
    val hasTitle = !title.isNullOrBlank()
    val hasDescription = !description.isNullOrBlank()
    val hasTeaserAndHeadline = hasTeaserText && hasHeadline
    val hasAnyTextAndTitle = (hasTeaserText || hasHeadline) && hasTitle
    /**
     * Unlike hasAnyTextAndTitle, the title counts here: any non-blank teaser, headline or title
     * plus a non-blank description is enough.
     */
    val hasAnyTextAndDescription = (hasTeaserText || hasHeadline || hasTitle) && hasDescription

    data class Expert(
        val description: String,
        val icon: String,
        val title: String,
    )
}
