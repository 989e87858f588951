/*
 * Declares the storage contract for favorites: suspending add, remove, bulk add and clear, a
 * replaceAll built as clear followed by addAll, and a Flow of the current list.
 */
package app.data.favorite2

import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow

abstract class FavoriteRepository {
    abstract suspend fun add(favorite: Favorite)

    abstract suspend fun remove(favorite: Favorite)

    abstract suspend fun addAll(favorites: List<Favorite>)

    abstract suspend fun clear()

    // Drops every stored favorite, then stores the given ones.
    open suspend fun replaceAll(list: List<Favorite>) {
        clear()
        addAll(list)
    }

    abstract fun observeFavorites(): Flow<List<Favorite>>
}
