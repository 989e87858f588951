/*
 * Fetches the customer card through the loyalty repository, mapping the value to Unit so only the
 * outcome reaches callers.
 */
package app.loyalty3

import app.core.result.Result
import loyalty.LoyaltyRepository

class FetchCustomerCardUseCase(
    private val loyaltyRepository: LoyaltyRepository
) {
    suspend operator fun invoke(): Result<Unit> = loyaltyRepository.fetchCustomerCard().map { }
}
