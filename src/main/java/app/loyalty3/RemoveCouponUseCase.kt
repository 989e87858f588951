/*
 * Deletes a coupon by id through the loyalty repository and returns nothing to the caller.
 */
package app.loyalty3

import loyalty.LoyaltyRepository

class RemoveCouponUseCase(private val repository: LoyaltyRepository) {
  fun removeCoupon(couponId: String) {
    repository.deleteCoupon(couponId)
  }
}
