/*
 * Emits the coupon count from the repository's coupon stream, recomputed on every new list it
 * emits.
 */
package app.loyalty3

import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamCouponsCountUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {
    operator fun invoke(): Flow<Int> {
        return loyaltyRepository.streamCoupons().map { it.size }
    }
}
