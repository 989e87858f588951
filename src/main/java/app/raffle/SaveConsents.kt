/*
 * Saves a form's checked consent options as a raffle's consent inputs.
 */
package app.raffle

import app.content.ConsentsFormElement
import app.content.GenericForm
import de.braletix.app.data.form.model.GenericFormInput
import app.raffle2.RaffleRepository

class SaveConsents(private val repository: RaffleRepository) {
	/**
	 * Three options with two checked yield two inputs, each keyed by element id and option id.
	 */
	private fun ConsentsFormElement.toConsentInputs(): List<GenericFormInput.ConsentInput> {
		return consentItems
			.filter { it.isChecked }
			.map {
				GenericFormInput.ConsentInput(
					elementId = this.id,
					optionId = it.id,
					isChecked = true,
					isExpanded = false,
				)
			}
	}

	fun saveConsents(raffleId: String, form: GenericForm) {
		// Elements without a consents fragment add nothing, through orEmpty.
		val consentInputs = form.elements.flatMap {
			it.fragments.consentsFormElement?.toConsentInputs().orEmpty()
		}

		repository.saveFormInputs(raffleId, consentInputs)
	}
}
