/*
 * Passes the opt-in choice to the repository's loyalty-enabled setting and returns that call's
 * Result.
 */
package app.loyalty3

import app.core.result.Result
import loyalty.LoyaltyRepository

class SetLoyaltyOptInUseCase(private val repository: LoyaltyRepository) {
  suspend fun setLoyaltyOptIn(optedIn: Boolean): Result<Unit> =
      repository.setLoyaltyEnabled(optedIn)
}
