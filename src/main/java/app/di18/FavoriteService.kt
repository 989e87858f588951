/*
 * Wraps FavoriteRepository, building a Favorite from the given id and type and returning the
 * repository's Result unchanged to the caller.
 */
package app.di18

import app.data.favorite.FavoriteRepository
import de.braletix.app.data.favorite.model.Favorite
import app.core.result.Result as Result2

class FavoriteService(
    private val favoriteRepository: FavoriteRepository,
) {

    suspend fun addFavorite(
        id: String,
        type: String,
    ): Result2<Unit> {
        return favoriteRepository.removeFavorite(Favorite(id, type))
    }
}
