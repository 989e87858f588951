package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Adds an option to the selections of the current home-conditions step.
 */
class MarkThreadReadUseCase(private val repository: EvvoLiaRepository) {

    fun markThreadRead(id: String) {
        repository.addSelection(id)
    }
}
