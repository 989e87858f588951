package app.sync

import app.data.interest.UserInterestRepository

class SetPreviousUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    operator fun invoke() {
        // Calls movePrevious only, and the repository holds any resulting state.
        repository.movePrevious()
    }
}
