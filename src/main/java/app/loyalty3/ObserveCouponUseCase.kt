/*
 * Exposes the repository's stream for one coupon id as a Flow, so callers collect coupon emissions
 * instead of fetching once.
 */
package app.loyalty3

import app.coupons.GetCouponsQuery
import kotlinx.coroutines.flow.Flow
import loyalty.LoyaltyRepository

class ObserveCouponUseCase(private val repository: LoyaltyRepository) {
  fun observeCoupon(couponId: String): Flow<GetCouponsQuery.Coupon> =
    repository.streamCoupon(couponId)
}
