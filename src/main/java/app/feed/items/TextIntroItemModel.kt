/*
 * Describes an intro text entry with an optional expert block and derives flags, once at
 * construction, that tell the binding which texts and which pairings to show. Blank strings count
 * as absent, the same as null.
 */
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

    @get:JvmName("hasExpert")
    val hasExpert = expert != null
    @get:JvmName("hasTeaserText")
    val hasTeaserText = !teaserText.isNullOrBlank()
    @get:JvmName("hasHeadline")
    val hasHeadline = !headline.isNullOrBlank()
    @get:JvmName("hasTitle")
    val hasTitle = !title.isNullOrBlank()
    @get:JvmName("hasDescription")
    val hasDescription = !description.isNullOrBlank()
    @get:JvmName("hasTeaserAndHeadline")
    val hasTeaserAndHeadline = hasTeaserText && hasHeadline
    /**
     * Title is the second half of this pair, so it is not counted as the leading text.
     */
    @get:JvmName("hasAnyTextAndTitle")
    val hasAnyTextAndTitle = (hasTeaserText || hasHeadline) && hasTitle
    /**
     * Unlike the flag above, title counts as leading text here: title "a" with description "b" and
     * no teaser or headline gives true.
     */
    @get:JvmName("hasAnyTextAndDescription")
    val hasAnyTextAndDescription = (hasTeaserText || hasHeadline || hasTitle) && hasDescription

    /**
     * Expert block whose fields are all required once an expert is present.
     */
    data class Expert(
        val description: String,
        val icon: String,
        val title: String,
    )
}
