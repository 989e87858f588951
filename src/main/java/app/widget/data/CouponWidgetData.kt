/*
 * Wraps one coupon query result with a show-all flag and the ids of viewed coupons.
 */
package app.widget.data

import app.coupons.GetCouponsQuery

data class CouponWidgetData(
    val coupon: GetCouponsQuery.Coupon,
    val showAllButton: Boolean,
    val viewedIds: Set<String>
) : AdviceItem
