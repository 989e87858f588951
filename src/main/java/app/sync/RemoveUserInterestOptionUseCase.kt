package app.sync

import app.data.interest.UserInterestRepository

class RemoveUserInterestOptionUseCase(
    private val repository: UserInterestRepository
) {
    /**
     * Passes the id to removeSelection and returns nothing to the caller.
     */
    operator fun invoke(id: String) {
        repository.removeSelection(id)
    }
}
