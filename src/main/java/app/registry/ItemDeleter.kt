package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Removes the entry with the given id through the repository.
 */
class ItemDeleter(private val repository: EvvoLiaRepository) {

    /**
     * The id is passed through as given, with no check here for empty or unknown ids.
     */
    fun deleteItem(id: String) {
        repository.removeSelection(id)
    }
}
