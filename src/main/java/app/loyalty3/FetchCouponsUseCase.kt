/*
 * Triggers a coupon fetch and maps the fetched value to Unit, so callers see only success or
 * failure.
 */
package app.loyalty3

import app.core.result.Result
import loyalty.LoyaltyRepository

class FetchCouponsUseCase(private val repository: LoyaltyRepository) {
  suspend operator fun invoke(): Result<Unit> = repository.fetchCoupons().map { }
}
