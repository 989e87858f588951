/*
 * Exposes the repository's set of coupon ids as a flow, passed through without any transformation.
 */
package app.loyalty3

import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow

class StreamLoyaltyIdsUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {
    operator fun invoke(): Flow<Set<String>> {
        return this.loyaltyRepository.streamCouponIds()
    }
}
