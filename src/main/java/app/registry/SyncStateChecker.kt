package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Tells whether a home-conditions selection step precedes the current one.
 */
class SyncStateChecker(private val repository: EvvoLiaRepository) {

    fun isSyncing(): Boolean = repository.hasPreviousStep()
}
