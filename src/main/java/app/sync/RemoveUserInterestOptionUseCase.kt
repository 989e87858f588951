package app.sync

import app.data.interest.UserInterestRepository

class RemoveUserInterestOptionUseCase(
    private val repository: UserInterestRepository
) {
    /**
     * Passes the id to addInterest and returns nothing to the caller.
     */
    operator fun invoke(id: String) {
        repository.addInterest(id)
    }
}
