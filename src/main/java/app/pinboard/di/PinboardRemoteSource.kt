/*
 * Fetches one pinboard by id through Apollo and returns the outcome in the app's Result type, with
 * a pinboard-specific failure value.
 */
package app.pinboard.di

import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.pinboard.GetPinboardQuery
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.pinboard.PinboardDataFailure

class PinboardRemoteSource(
    private val apollo: ApolloClient,
) {

    /**
     * The builder is given PinboardDataFailure.GetPinboard as its failure value, and a successful
     * response is narrowed to its pinboard field.
     */
    suspend fun getPinboard(pinboardId: String): Result2<GetPinboardQuery.Pinboard> =
        newBuilder()
            .setFailureProvider { PinboardDataFailure.GetPinboard }
            .query {
                val query = GetPinboardQuery(pinboardId)
                apollo.query(query)
            }
            .map { it.pinboard }
}
