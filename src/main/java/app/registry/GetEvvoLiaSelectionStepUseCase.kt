package app.registry

import app.core.result.Result
import app.evvolia.EvvoLiaRepository
import app.graphql.OnboardingStepsQuery

/**
 * Reads the current home-conditions selection step, loading the steps first when none are stored.
 */
class GetEvvoLiaSelectionStepUseCase(private val repository: EvvoLiaRepository) {

    /**
     * When forceRefresh is true, the selections are cleared and the first step is read again.
     */
    suspend fun getStep(forceRefresh: Boolean): Result<OnboardingStepsQuery.Step> {
        if (forceRefresh) {
            repository.resetSelections()
        }
        return repository.getEvvoLiaSelectionStep()
    }
}
