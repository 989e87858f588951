/*
 * Hands favorite storage calls straight to the injected dao: single adds and removes return their
 * outcome as a Result2 from resultOf, the bulk add and clear return nothing, and reads come as a
 * Flow.
 */
package app.data.favorite

import app.core.result.Result as Result2
import app.data.favorite2.FavoriteRepository as FavoriteDao
import app.extensions.resultOf
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow

class FavoriteLocalSource(private val dao: FavoriteDao) {
    suspend fun addFavorite(favorite: Favorite): Result2<Unit> = resultOf {
        dao.add(favorite)
    }

    suspend fun clearFavorites() {
        dao.clear()
    }

    suspend fun removeFavorite(favorite: Favorite): Result2<Unit> = resultOf {
        dao.remove(favorite)
    }

    suspend fun addFavorites(favorites: List<Favorite>) {
        dao.addAll(favorites)
    }

    fun getFavorites(): Flow<List<Favorite>> = dao.observeFavorites()
}
