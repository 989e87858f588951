/*
 * Suspending lookup of a raffle's form, delegated to the raffle repository.
 */
package app.raffle

import app.raffle2.RaffleRepository

class GetRaffle(private val repository: RaffleRepository) {
	suspend fun getRaffle(raffleId: String) = repository.getRaffleForm(raffleId)
}
