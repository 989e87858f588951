/*
 * Reads the stored form inputs for a raffle id by delegating directly to the repository.
 */
package app.raffle

import de.braletix.app.data.form.model.GenericFormInput
import app.raffle2.RaffleRepository

class GetFormInputs(private val repository: RaffleRepository) {
	fun getFormInputs(raffleId: String): List<GenericFormInput> = repository.getFormInputs(raffleId)
}
