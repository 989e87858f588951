/*
 * Returns the repository's employee card stream unchanged, so callers depend on this class rather
 * than the repository.
 */
package app.loyalty3

import app.content.EmployeeCard
import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow

class StreamEmployeeCardUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {
    operator fun invoke(): Flow<EmployeeCard> {
        return loyaltyRepository.streamEmployeeCard()
    }
}
