/*
 * Describes a headline entry with an optional link. Link clicks go back to the screen through the
 * nested Listener, which receives the model itself and can read linkUrl and trackingData from it.
 */
package app.feed.items

import app.favorite.state.ListItem
import app.content.TrackingData

class AttributedListHeadlineItemModel(
    val headline: String?,
    val linkTitle: String?,
    val linkUrl: String?,
    val trackingData: TrackingData?,
    val listener: Listener
) : ListItem {
    override val viewType = ListItem.ViewTypes.attributedListHeadline()
    /**
     * Depends only on linkTitle, so a link can be shown while linkUrl is null; onLinkClick then
     * does nothing.
     */
    val hasLink = !linkTitle.isNullOrBlank()

    fun onLinkClick() {
        // A null URL drops the click, but an empty or blank URL still reaches the listener.
        if (linkUrl != null) {
            listener.onLinkClick(this)
        }
    }

    interface Listener {
        fun onLinkClick(model: AttributedListHeadlineItemModel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributedListHeadlineItemModel) return false

        if (headline != other.headline) return false
        if (linkTitle != other.linkTitle) return false
        if (linkUrl != other.linkUrl) return false
        if (trackingData != other.trackingData) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headline?.hashCode() ?: 0
        result = 31 * result + (linkTitle?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributedListHeadlineItemModel(headline=$headline, linkTitle=$linkTitle, linkUrl=$linkUrl, trackingData=$trackingData, listener=$listener)"
    }
}
