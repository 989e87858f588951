/*
 * Turns widget data and its position into a coupon widget item model, converting the coupon
 * together with the viewed IDs through CouponMapper.
 */
package app.coupon.ui

import app.advice.CouponWidgetItemModel
import app.resources2.CouponStrings
import app.text.TextWrapper
import ui.button.Link
import app.widget.data.CouponWidgetData
import coupon.ui.CouponMapper

class CouponItemMapper(
    private val mapCoupon: CouponMapper
) {

    fun toItemModel(couponWidgetData: CouponWidgetData, position: Int) = CouponWidgetItemModel(
        widgetPosition = position,
        couponItemModel = mapCoupon.toUiModel(couponWidgetData.coupon, couponWidgetData.viewedIds),
        link = if (couponWidgetData.showAllButton) {
            Link(
                url = "app-deeplink://loyalty/coupons",
                text = TextWrapper(CouponStrings.couponsShowAll)
            )
        } else {
            null
        }
    )
}
