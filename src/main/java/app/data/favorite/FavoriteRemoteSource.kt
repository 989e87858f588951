/*
 * Fronts the server for favorites. Adds and removes are not sent here: each favorite becomes a
 * QueueEntry with an ADD or REMOVE action and goes into FavoriteQueue, whose Result2 is returned.
 * Reading runs GetPinboardsQuery on the Apollo client and maps the pinboards to favorites.
 */
package app.data.favorite

import app.core.result.Result as Result2
import app.favorite.queue.FavoriteQueue
import app.network.graphql.newBuilder
import app.pinboard.GetPinboardsQuery
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.favorite.queue.db.QueueEntry
import favorite.sync.FavoriteMapper
import favorite.sync.QueueEntryFactory

class FavoriteRemoteSource(
    private val apollo: ApolloClient,
    private val mapFavorites: FavoriteMapper,
    private val queue: FavoriteQueue,
    private val mapQueueEntry: QueueEntryFactory,
) {
    suspend fun addFavorite(favorite: Favorite): Result2<Unit> {
        return queue.add(mapQueueEntry.create(QueueEntry.Action.ADD, favorite))
    }

    suspend fun getFavorites(): Result2<List<Favorite>> {
        return newBuilder().query {
            apollo.query(GetPinboardsQuery())
        }
            .map {
                // Works on the query's data, turning its pinboards into the favorite list.
                mapFavorites.collectFavorites(it.pinboards)
            }
    }

    suspend fun removeFavorite(favorite: Favorite): Result2<Unit> {
        return queue.add(mapQueueEntry.create(QueueEntry.Action.REMOVE, favorite))
    }

    suspend fun clearQueue() {
        queue.reset()
    }
}
