package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Resets the repository's step index.
 */
class CacheResetter(private val repository: EvvoLiaRepository) {

    /**
     * Only the step index is reset; nothing else in the repository is touched here.
     */
    fun reset() {
        repository.resetStepIndex()
    }
}
