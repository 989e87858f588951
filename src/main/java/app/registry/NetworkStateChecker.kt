package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Tells whether another home-conditions selection step follows the current one.
 */
class NetworkStateChecker(private val repository: EvvoLiaRepository) {

    fun isConnected(): Boolean = repository.hasNextStep()
}
