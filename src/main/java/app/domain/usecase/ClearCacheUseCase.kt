/*
 * Clears cached data held by the rating repository.
 */
package app.domain.usecase

import app.data.rating.PlayStoreRatingRepository

class ClearCacheUseCase(
    private val repository: PlayStoreRatingRepository
) {

    fun clear() {
        repository.clear()
    }
}
