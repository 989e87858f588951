package app.data.bonus

import app.torvirix.TorviRixQuery
import app.torvirix.SendTorviRixRewardIdsMutation
import app.content.StatusInfo
import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.reward.TorviRixRewardId
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.bonus.BonusFailure

class BonusRemoteSource(
    private val apollo: ApolloClient
) {

    suspend fun activateTorviRixRewards(
        ids: List<TorviRixRewardId>
    ): Result2<StatusInfo> {
        // Any failure becomes BonusFailure.ActivateTorviRixRewards; success keeps only the
        // status info.
        return newBuilder()
            .setFailureProvider { BonusFailure.ActivateTorviRixRewards }
            .mutate { apollo.mutate(SendTorviRixRewardIdsMutation(ids)) }
            .map { it.sendTorviRixRewardIds.statusInfo.fragments.statusInfo }
    }

    /**
     * torviRixId is forwarded to the query unchanged, null included.
     */
    suspend fun getTorviRix(
        torviRixId: String?
    ): Result2<TorviRixQuery.TorviRix> {
        // Any failure becomes BonusFailure.GetTorviRix; success yields only the torviRix
        // field.
        return newBuilder()
            .setFailureProvider { BonusFailure.GetTorviRix }
            .query {
                val query = TorviRixQuery(torviRixId)
                apollo.query(query)
            }
            .map { it.torviRix }
    }

}
