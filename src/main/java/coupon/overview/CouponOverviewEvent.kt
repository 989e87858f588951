/*
 * Lists the actions the coupon overview screen reports to its view model; only coupon clicks and
 * link clicks carry data.
 */
package coupon.overview

import app.coupon2.CouponItemModel

sealed class CouponOverviewEvent {
    data class CouponClick(
        val couponItemModel: CouponItemModel,
    ) : CouponOverviewEvent()

    object BackClick : CouponOverviewEvent()

    object ViewAllClick : CouponOverviewEvent()

    object RetryClick : CouponOverviewEvent()

    data class LinkClick(val url: String) : CouponOverviewEvent()
}
