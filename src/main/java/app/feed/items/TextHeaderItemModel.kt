/*
 * Describes a text header entry and derives, once at construction, flags that tell the binding
 * which optional parts to show. Each @JvmName gives the getter the flag's own name instead of a
 * get-prefixed one.
 */
package app.feed.items

import app.favorite.state.ListItem
import di.ColorIds

data class TextHeaderItemModel(
    val backgroundColor: Int = ColorIds.defaultBackground,
    val teaserText: String?,
    val headline: String?,
    val description: String?
) : ListItem {
    override val viewType = ListItem.ViewTypes.textHeader

    @get:JvmName("hasHeadline")
    val hasHeadline = !headline.isNullOrBlank()
    @get:JvmName("hasTeaserText")
    val hasTeaserText = !teaserText.isNullOrBlank()
    @get:JvmName("hasDescription")
    val hasDescription = !description.isNullOrBlank()
    @get:JvmName("hasBackgroundColor")
    val hasBackgroundColor = backgroundColor != ColorIds.defaultBackground
    @get:JvmName("hasHeadlineAndTeaser")
    val hasHeadlineAndTeaser = hasHeadline && hasTeaserText
    @get:JvmName("hasTextAndDescription")
    val hasTextAndDescription = (hasHeadline || hasTeaserText) && hasDescription
}
