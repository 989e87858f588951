package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Removes the entry with the given id through the repository.
 */
class RemoveEvvoLiaOptionUseCase(private val repository: EvvoLiaRepository) {

    /**
     * The id is passed through as given, with no check here for empty or unknown ids.
     */
    fun removeOption(id: String) {
        repository.removeSelection(id)
    }
}
