/*
 * Holds the content of one intro entry in a feed list and works out once, at construction, which
 * parts are present, so a layout can bind to plain booleans. The presence flags treat null and
 * blank text alike. The combined flags chain them, so each later section counts only when an
 * earlier one exists too. Equality and hashing cover every constructor value, including the
 * listener.
 */
package app.feed.items

import attribute.Attribute
import links.UrlClickListener
import app.extensions.screenHeight
import app.favorite.state.ListItem
import app.content.TrackingData

class AttributedIntroItemModel(
    val position: Int,
    val teaserText: String?,
    val headline: String?,
    val attributes: List<Attribute>,
    val descriptionLargeHtml: String?,
    val descriptionHtml: String?,
    val trackingData: TrackingData?,
    val listener: UrlClickListener
) : ListItem {
    override val viewType = ListItem.ViewTypes.attributedIntro()
    val viewTypeValue = screenHeight
    val hasTeaserText = !teaserText.isNullOrBlank()
    val hasHeadline = !headline.isNullOrBlank()
    val hasAttributes = attributes.isNotEmpty()
    val hasDescriptionLargeHtml = !descriptionLargeHtml.isNullOrBlank()
    val hasDescriptionHtml = !descriptionHtml.isNullOrBlank()

    /**
     * Example: teaser "A", headline null, attributes empty, descriptionLargeHtml null and
     * descriptionHtml "<p>x</p>" give hasTeaserAndHeadline false, hasTextAndAttributes false,
     * hasDescription false and hasAnyContent true.
     */
    val hasTeaserAndHeadline = hasTeaserText && hasHeadline
    val hasTextAndAttributes = (hasTeaserText || hasHeadline)&& hasAttributes
    val hasDescription = (hasTeaserText || hasHeadline || hasAttributes) && hasDescriptionLargeHtml
    /**
     * True only when descriptionHtml is non-blank and at least one of the other four parts is
     * present; descriptionHtml on its own yields false.
     */
    val hasAnyContent = (hasTeaserText || hasHeadline || hasAttributes || hasDescriptionLargeHtml) && hasDescriptionHtml

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributedIntroItemModel) return false

        if (position != other.position) return false
        if (teaserText != other.teaserText) return false
        if (headline != other.headline) return false
        if (attributes != other.attributes) return false
        if (descriptionLargeHtml != other.descriptionLargeHtml) return false
        if (descriptionHtml != other.descriptionHtml) return false
        if (trackingData != other.trackingData) return false
        if (listener != other.listener) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using a 31 multiplier, and a null field adds
     * 0; a new field must go into both methods.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + (teaserText?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + attributes.hashCode()
        result = 31 * result + (descriptionLargeHtml?.hashCode() ?: 0)
        result = 31 * result + (descriptionHtml?.hashCode() ?: 0)
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributedIntroItemModel(position=$position, teaserText=$teaserText, headline=$headline, attributes=$attributes, descriptionLargeHtml=$descriptionLargeHtml, descriptionHtml=$descriptionHtml, trackingData=$trackingData, listener=$listener)"
    }
}
