/*
 * Coordinates a step-by-step interest survey between the remote source and the step cache, which
 * holds steps, position and chosen ids. Fetching the survey resets selections and stores its
 * steps; navigation and selection calls go straight to the cache.
 */
package app.data.interest

import app.content.Survey
import app.core.result.Result as Result2

public class UserInterestRepository(
    private val local: UserInterestStepCache,
    private val remote: UserInterestRemoteSource,
) {
    public fun addSelection(id: String) {
        local.addSelection(id)
    }

    public fun clearSteps() {
        local.clearSteps()
    }

    public suspend fun getUserInterestSurvey(): Result2<Survey> {
        // The cache is updated only in the success callback, so a failed fetch leaves earlier
        // steps and selections untouched.
        return remote.getUserInterestSurvey().alsoOnSuccess { survey ->
            local.resetSelections()
            local.setSteps(survey.steps)
        }
    }

    public suspend fun getUserInterestSurveyStep(): Result2<Survey.Step> {
        // Loads the survey lazily when no steps are cached; its result is ignored, so after a
        // failed fetch getCurrentStep alone decides what is returned.
        if (!local.hasSteps()) {
            getUserInterestSurvey()
        }

        return local.getCurrentStep()
    }

    public fun hasNextStep(): Boolean = local.hasNextStep()

    public fun hasPreviousStep(): Boolean = local.hasPreviousStep()

    public fun removeSelection(id: String) {
        local.removeSelection(id)
    }

    public fun resetSelections() {
        local.resetSelections()
    }

    public suspend fun sendUserInterestOptions(): Result2<Unit> {
        val selections = local.getAllSelections()
        // Selections are cleared only after a successful send, so a failed send keeps them for
        // another attempt.
        return remote.sendUserInterestOptions(selections).alsoOnSuccess {
            local.resetSelections()
        }
    }

    public fun moveNext() {
        local.moveNext()
    }

    public fun movePrevious() {
        local.movePrevious()
    }
}
