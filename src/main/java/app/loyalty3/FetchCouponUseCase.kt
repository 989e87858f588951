/*
 * Looks up a single coupon by id through the loyalty repository and returns the repository's
 * Result as is.
 */
package app.loyalty3

import app.coupons.GetCouponsQuery
import app.core.result.Result
import loyalty.LoyaltyRepository

class FetchCouponUseCase(private val repository: LoyaltyRepository) {
  fun getCoupon(couponId: String): Result<GetCouponsQuery.Coupon> =
    repository.getCoupon(couponId)
}
