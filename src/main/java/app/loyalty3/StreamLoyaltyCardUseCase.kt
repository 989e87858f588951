/*
 * Hands out the repository's loyalty card stream unchanged; each call returns the repository's
 * flow directly.
 */
package app.loyalty3

import app.content.LoyaltyCard
import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow

class StreamLoyaltyCardUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {

    operator fun invoke(): Flow<LoyaltyCard> {
        return loyaltyRepository.streamLoyaltyCard()
    }
}
