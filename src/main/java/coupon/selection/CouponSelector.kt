package coupon.selection

import app.coupons.GetCouponsQuery.Coupon
import app.time.DateFormatter
import app.widget.data.CouponWidgetData

/**
 * Chooses one coupon for the widget from a fetched list.
 */
class CouponSelector(private val dateTimeMapper: DateFormatter) {
    private fun isValidOn(coupon: Coupon, dateFormatter: DateFormatter) =
        dateFormatter.isFuture(coupon.validFrom)

    /**
     * Returns null for an empty list. Otherwise unlimited coupons win, then the second group by
     * earliest end, then the third by earliest start.
     */
    fun selectBestCoupon(viewedIds: Set<String>, coupons: List<Coupon>): CouponWidgetData? {
        if (coupons.isEmpty()) {
            return null
        }

        // sort by ending date and take unlimited coupons first
        val unlimitedCoupons = coupons.filter { it.isUnlimited }.sortedBy { it.validUntil }
        // then sort by ending date valid coupons
        val validCoupons =
            coupons.filter { !it.isUnlimited && !isValidOn(it, dateTimeMapper) }.sortedBy { it.validUntil }
        // then sort by starting date for coupons that are not valid yet
        val invalidCoupons =
            coupons.filter { !it.isUnlimited && isValidOn(it, dateTimeMapper) }.sortedBy { it.validFrom }
        // The concatenation order sets priority, and first() takes its head.
        val sortedCoupons = unlimitedCoupons + validCoupons + invalidCoupons

        // get the result
        val result = sortedCoupons.first()

        // The page badge shows only when there is more than one coupon.
        return CouponWidgetData(
            coupon = result,
            showAllButton = coupons.size > 1,
            viewedIds = viewedIds
        )
    }
}
