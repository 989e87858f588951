/*
 * Holds the data for one feed entry that shows an image with attribute labels, an optional chip
 * and an optional title, and sends taps to the listener it was built with. The view calls
 * performClick, which passes this instance to the listener. As a data class, equality also
 * compares the private listener.
 */
package app.feed.items

import attribute.Attribute
import app.content.TrackingData
import app.factory.FeedColorIds
import app.favorite.state.ListItem

data class AttributedTaggedImageItemModel(
    val attributes: List<Attribute>,
    val backgroundColor: Int = FeedColorIds.itemBackground,
    val chip: String?,
    val imageUrl: String,
    val isLastElement: Boolean = false,
    val itemPosition: Int = 0,
    val parentPosition: Int,
    val targetUrl: String?,
    val title: String?,
    val trackingData: TrackingData?,
    private val clickListener: AttributedTaggedImageClickListener
) : ListItem {

    override val viewType = ListItem.ViewTypes.attributedTaggedImage
    /**
     * Set once at construction, so it does not follow later changes to a mutable list passed in.
     */
    val hasAttributes = attributes.isNotEmpty()

    interface AttributedTaggedImageClickListener {
        fun onClick(item: AttributedTaggedImageItemModel)
    }

    fun performClick() {
        clickListener.onClick(this)
    }
}
