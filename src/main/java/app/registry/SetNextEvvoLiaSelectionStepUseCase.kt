package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Moves on to the next home-conditions selection step.
 */
class SetNextEvvoLiaSelectionStepUseCase(private val repository: EvvoLiaRepository) {

    /**
     * Only the step index moves; nothing else in the repository is touched here.
     */
    fun nextStep() {
        repository.nextSteps()
    }
}
