/*
 * Serves favorites from a local source, which is filled from a remote source, and writes changes
 * to both. Reads use only local data, except that streamFavorites fetches from the remote source
 * when the local list is empty. Add and remove merge the results of both sources through
 * combineAll.
 */
package app.data.favorite

import app.core.result.FailureException
import app.core.result.Result as Result2
import app.extensions.combineAll
import app.extensions.firstOrNull
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FavoriteRepository(
    private val localSource: FavoriteLocalSource,
    private val remoteSource: FavoriteRemoteSource,
) {
    fun streamFavorites() = flow {
        // Load from the remote source first when nothing is stored locally yet
        if (localSource.getFavorites().firstOrNull().isNullOrEmpty()) {
            // A failed fetch is rethrown as FailureException, which ends the flow before anything
            // is emitted.
            fetchFavorites().onError { throw FailureException(it) }
        }
        emitAll(localSource.getFavorites())
    }

    /**
     * Emits once from the first local snapshot, so later changes are not seen; an empty or missing
     * list gives false.
     */
    fun isFavorite(id: String) = flow {
        val favorites = localSource.getFavorites().firstOrNull()
        if (favorites.isNullOrEmpty()) {
            emit(false)
        } else {
            emit(favorites.any { it.contentId == id })
        }
    }

    /**
     * Both sources are always called, local first, even if the local call fails, because every argument
     * is evaluated before combineAll runs.
     */
    suspend fun addFavorite(favorite: Favorite): Result2<Unit> =
        combineAll(
            localSource.addFavorite(favorite),
            remoteSource.addFavorite(favorite),
        )

    suspend fun removeFavorite(favorite: Favorite): Result2<Unit> =
        combineAll(
            localSource.removeFavorite(favorite),
            remoteSource.removeFavorite(favorite),
        )

    suspend fun fetchFavorites(): Result2<Unit> {
        // The queue is cleared before the request, so it is cleared even if the fetch fails.
        remoteSource.clearQueue()
        return when (val result = remoteSource.getFavorites()) {
            is Result2.Success -> {
                // Only a success touches the local store; an Error is passed back unchanged.
                localSource.addFavorites(result.data)
                Result2.Success(Unit)
            }
            is Result2.Error -> result
        }
    }

    suspend fun clear() {
        localSource.clearFavorites()
        remoteSource.clearQueue()
    }
}
