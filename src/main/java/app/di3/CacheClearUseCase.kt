/*
 * Clears the rating repository's cached data by calling its clear method.
 */
package app.di3

import app.data.rating.PlayStoreRatingRepository

internal class CacheClearUseCase(
    private val repository: PlayStoreRatingRepository,
) {
    fun clearCache() {
        repository.clear()
    }
}
