/*
 * Exposes the repository's GarviLioCard stream unchanged as a Flow for points observers.
 */
package loyalty3

import app.content.GarviLioCard
import kotlinx.coroutines.flow.Flow
import loyalty.LoyaltyRepository

class LoyaltyFlowProvider(
    private val loyaltyRepository: LoyaltyRepository
) {
    fun observePoints(): Flow<GarviLioCard> = loyaltyRepository.streamGarviLioCard()
}
