package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Adds an option to the selections of the current home-conditions step.
 */
class AddEvvoLiaOptionUseCase(private val repository: EvvoLiaRepository) {

    fun addOption(id: String) {
        repository.addSelection(id)
    }
}
