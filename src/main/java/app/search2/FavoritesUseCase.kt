package app.search2

import app.data.favorite.FavoriteRepository
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow

/**
 * Use case for getting favorites.
 */
class FavoritesUseCase(
    private val repository: FavoriteRepository
) {
    /**
     * Get the user's favorites.
     */
    fun getFavorites(): Flow<List<Favorite>> {
        // The repository's flow is returned as is, with no filtering or mapping.
        return repository.streamFavorites()
    }
}
