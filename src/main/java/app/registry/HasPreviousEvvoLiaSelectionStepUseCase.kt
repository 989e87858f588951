package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Tells whether a home-conditions selection step precedes the current one.
 */
class HasPreviousEvvoLiaSelectionStepUseCase(private val repository: EvvoLiaRepository) {

    fun hasPreviousStep(): Boolean = repository.hasPreviousStep()
}
