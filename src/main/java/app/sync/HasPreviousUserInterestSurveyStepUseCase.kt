package app.sync

import app.data.interest.UserInterestRepository

class HasPreviousUserInterestSurveyStepUseCase(
    private val repository: UserInterestRepository
) {
    /**
     * Reads hasPreviousStep on every call and stores no result between calls.
     */
    operator fun invoke(): Boolean {
        return repository.hasPreviousStep()
    }
}
