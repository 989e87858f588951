/*
 * Passes the repository's customer card fragments stream straight through, with no mapping or
 * filtering added.
 */
package app.loyalty3

import app.content.CustomerCard
import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow

class StreamCustomerCardUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {
    operator fun invoke(): Flow<CustomerCard.Fragments> {
        return loyaltyRepository.streamCustomerCard()
    }
}
