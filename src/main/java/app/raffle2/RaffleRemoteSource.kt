/*
 * Fetches one raffle by id over GraphQL with the session Apollo client.
 */
package app.raffle2

import app.core.result.Result as Result2
import app.graphql.weltevel.GetRaffleQuery
import app.network.graphql.newBuilder
import de.braletix.app.data.raffle.RaffleFailure
import com.apollographql.apollo.ApolloClient

class RaffleRemoteSource(
    private val apollo: ApolloClient,
) {
    /**
     * A failed query is reported as RaffleFailure.GetRaffle, and a successful result is narrowed
     * to its raffle field.
     */
    suspend fun getRaffle(raffleId: String): Result2<GetRaffleQuery.Raffle> {
        return newBuilder()
            .setFailureProvider { RaffleFailure.GetRaffle }
            .query { apollo.query(GetRaffleQuery(raffleId)) }
            .map { it.raffle }
    }
}
