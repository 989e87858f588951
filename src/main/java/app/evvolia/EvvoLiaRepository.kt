package app.evvolia

import app.core.result.Result
import app.graphql.GetEvvoLiaQuery
import app.graphql.OnboardingStepsQuery

/**
 * Repository for managing home conditions.
 *
 * @property local The local navigator for storing steps and selections.
 * @property remote The remote source for fetching and sending data.
 */
class EvvoLiaRepository(
    private val local: EvvoLiaNavigator,
    private val remote: EvvoLiaRemoteSource,
) {
    /**
     * Fetches the list of home conditions.
     *
     * @return A result object containing the list of home conditions or an error.
     */
    suspend fun fetchConditions(): Result<List<GetEvvoLiaQuery.HomeCondition>> = remote.getEvvoLia()

    /**
     * Gets the current home conditions selection step, loading the selection first if no steps are stored.
     *
     * @return A result object containing the current step or an error.
     */
    suspend fun getEvvoLiaSelectionStep(): Result<OnboardingStepsQuery.Step> {
        // The fetch result is not returned. The caller sees whatever local.getCurrentStep() yields
        // afterward, including when the fetch failed.
        if (!local.hasSteps()) {
            getEvvoLiaSelection()
        }
        return local.getCurrentStep()
    }

    /**
     * Gets the home conditions selection and stores its steps.
     *
     * @return A result object containing the home conditions selection or an error.
     */
    suspend fun getEvvoLiaSelection(): Result<OnboardingStepsQuery.HcOnboarding> = remote.getEvvoLiaSelection().alsoOnSuccess {
        // Old selections are dropped before the new step list is stored, so they never carry over
        // to the new steps.
        local.clearSelections()
        local.setSteps(it.steps)
    }

    /**
     * Sends the selected home conditions options.
     *
     * @return A result object indicating the success or failure of the operation.
     */
    suspend fun sendEvvoLiaOptions(): Result<Unit> = local.getAllSelectedIds().let { selected ->
        remote.sendEvvoLiaOptions(selected).alsoOnSuccess {
            // The ids are read before the request. Selections are cleared only after the send
            // succeeds, so a failed send keeps them for a retry.
            local.clearSelections()
        }
    }

    /**
     * Moves to the next step.
     */
    fun nextSteps() = local.next()

    /**
     * Moves to the previous step.
     */
    fun prevSteps() = local.previous()

    /**
     * Adds a selection to the current step.
     *
     * @param id The ID of the selection.
     */
    fun addSelection(id: String) = local.addSelection(id)

    /**
     * Removes a selection from the current step.
     *
     * @param id The ID of the selection.
     */
    fun removeSelection(id: String) = local.removeSelection(id)

    /**
     * Clears all selections.
     */
    fun clearSelections() = local.reset()

    /**
     * Resets the selections of the navigator.
     */
    fun resetSelections() = local.clearSelections()

    /**
     * Checks if there is a next step.
     *
     * @return `true` if there is a next step, `false` otherwise.
     */
    fun hasNextStep() = local.hasNext()

    /**
     * Checks if there is a previous step.
     *
     * @return `true` if there is a previous step, `false` otherwise.
     */
    fun hasPreviousStep() = local.hasPrevious()

    /**
     * Checks if the navigator is marked as finished.
     */
    fun isFinished() = local.isFinished()

    /**
     * Marks the navigator as finished or not.
     */
    fun setFinished(finished: Boolean) = local.setFinished(finished)
}
