package app.sync

import app.data.interest.UserInterestRepository

class HasNextUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    /**
     * Returns true only when the repository reports local interests; nothing else is consulted.
     */
    operator fun invoke(): Boolean {
        return repository.hasLocalInterests()
    }
}
