/*
 * Stores a raffle's form inputs by forwarding the list unchanged to the repository's
 * saveFormInputs.
 */
package app.raffle

import de.braletix.app.data.form.model.GenericFormInput
import app.raffle2.RaffleRepository

class SaveFormInputs(private val repository: RaffleRepository) {
	fun saveFormInputs(raffleId: String, formInput: List<GenericFormInput>) {
		repository.saveFormInputs(raffleId, formInput)
	}
}
