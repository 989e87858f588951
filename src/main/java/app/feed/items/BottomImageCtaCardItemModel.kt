/*
 * Carries one call-to-action card for the feed, with its texts, image, target URL and tracking
 * data, plus the listener that receives its click.
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem

data class BottomImageCtaCardItemModel(
    val position: Int,
    val title: String,
    val subtitle: String,
    val buttonTitle: String,
    val targetUrl: String,
    val imageUrl: String,
    val trackingData: TrackingData?,
    val listener: CtaCardListener,
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.bottomImageCtaCard()

    interface CtaCardListener {
        // Gets the whole model, so the handler can read its URL and tracking data together.
        fun onCtaClick(item: BottomImageCtaCardItemModel)
    }

}
