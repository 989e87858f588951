package app.sync

import app.data.interest.UserInterestRepository

class HasNextUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    /**
     * Returns true only when the repository reports a next step; nothing else is consulted.
     */
    operator fun invoke(): Boolean {
        return repository.hasNextStep()
    }
}
