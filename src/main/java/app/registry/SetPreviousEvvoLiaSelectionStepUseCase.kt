package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Moves back to the previous home-conditions selection step.
 */
class SetPreviousEvvoLiaSelectionStepUseCase(private val repository: EvvoLiaRepository) {

    /**
     * Each call goes straight to the repository; this class holds no state of its own.
     */
    fun previousStep() {
        repository.prevSteps()
    }
}
