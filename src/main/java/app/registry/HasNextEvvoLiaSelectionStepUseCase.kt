package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Tells whether another home-conditions selection step follows the current one.
 */
class HasNextEvvoLiaSelectionStepUseCase(private val repository: EvvoLiaRepository) {

    fun hasNextStep(): Boolean = repository.hasNextStep()
}
