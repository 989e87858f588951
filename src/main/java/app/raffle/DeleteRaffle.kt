/*
 * Deletes a raffle by passing its id to the repository's clearRaffle.
 */
package app.raffle

import app.raffle2.RaffleRepository

class DeleteRaffle(private val repository: RaffleRepository) {
	fun delete(raffleId: String) = repository.clearRaffle(raffleId)
}
