/*
 * Describes a coupon card in the feed, with its texts, optional image, validity text and color,
 * target and tracking data, and passes clicks to its listener.
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import app.text.TextWrapper

data class CouponItemModel(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val imageTitle: String?,
    val validUntilText: TextWrapper,
    val validUntilColor: Int,
    val targetUrl: String?,
    val trackingData: TrackingData?,
    val listener: CouponListener,
    val position: Int,
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.coupon()

    /**
     * Hands over the whole model, so the handler sees targetUrl, which may be null.
     */
    fun onClick() {
        listener.onCouponClick(this)
    }

    interface CouponListener {
        fun onCouponClick(coupon: CouponItemModel)
    }

}
