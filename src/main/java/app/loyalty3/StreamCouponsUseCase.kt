/*
 * Streams the repository's coupons with expired ones removed, filtering each list again whenever
 * the repository emits one.
 */
package app.loyalty3

import app.coupons.GetCouponsQuery.Coupon
import app.time.DateFormatter
import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamCouponsUseCase(
    private val dateTimeMapper: DateFormatter,
    private val loyaltyRepository: LoyaltyRepository
) {
    operator fun invoke(): Flow<List<Coupon>> {
        return loyaltyRepository.streamCoupons().map { coupons ->
            coupons.filter { coupon ->
                dateTimeMapper.isPast(coupon.validUntil).not()
            }
        }
    }
}
