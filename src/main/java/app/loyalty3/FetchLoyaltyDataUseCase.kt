/*
 * Fetches the remote card for the given id from the loyalty repository and hands back its Status
 * result unchanged.
 */
package app.loyalty3

import app.core.result.Result
import app.status.Status
import loyalty.LoyaltyRepository

class FetchLoyaltyDataUseCase(
  private val loyaltyRepository: LoyaltyRepository
) {
  suspend fun fetchLoyaltyData(id: String): Result<Status> =
    loyaltyRepository.fetchRemoteCard(id)
}
