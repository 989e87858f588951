/*
 * Fetches the current survey step as a Result, first clearing the repository's selections when
 * forceRefresh is true.
 */
package app.sync

import app.content.Survey
import app.core.result.Result as Result2
import app.data.interest.UserInterestRepository

class GetUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    suspend operator fun invoke(forceRefresh: Boolean): Result2<Survey.Step> {
        if (forceRefresh) {
            // This runs before the fetch, so the returned step reflects the cleared selections.
            repository.resetSelections()
        }
        return repository.getUserInterestSurveyStep()
    }
}
