package app.sync

import app.data.interest.UserInterestRepository

class SetNextUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    operator fun invoke() {
        // Calls moveNext only, and the repository holds any resulting state.
        repository.moveNext()
    }
}
