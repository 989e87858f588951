package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Moves on to the next home-conditions selection step.
 */
class CacheResetter(private val repository: EvvoLiaRepository) {

    /**
     * Only the step index moves; nothing else in the repository is touched here.
     */
    fun reset() {
        repository.nextSteps()
    }
}
