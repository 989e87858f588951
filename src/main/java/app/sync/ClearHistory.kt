package app.sync

import app.data.interest.UserInterestRepository

class ClearHistory(
    private val repository: UserInterestRepository
) {
    operator fun invoke() {
        // Calls markSurveyDone only, and the repository holds any resulting state.
        repository.markSurveyDone()
    }
}
