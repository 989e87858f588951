/*
 * Gives callers one entry point for bonus data: reading and activating rewards pass straight to
 * BonusRemoteSource, while last-seen points and cache clearing go to BonusLocalSource.
 */
package app.data.bonus

import app.content.StatusInfo
import app.core.result.Result as Result2
import app.torvirix.TorviRixQuery
import app.reward.TorviRixRewardId
import app.reward.LastSeenPoints

class BonusRepository(
    private val local: BonusLocalSource,
    private val remote: BonusRemoteSource
) {

    suspend fun activateTorviRixRewards(
        ids: List<TorviRixRewardId>
    ): Result2<StatusInfo> {
        // No caching or retry here; the remote result, failure included, is returned unchanged.
        return remote.activateTorviRixRewards(ids)
    }

    /**
     * clears cached data
     */
    fun clearCache() = local.clear()

    suspend fun getTorviRix(
        torviRixId: String?
    ): Result2<TorviRixQuery.TorviRix> {
        return remote.getTorviRix(torviRixId)
    }

    fun getLastSeenPoints(): LastSeenPoints {
        return local.getLastSeenPoints()
    }

    fun saveLastSeenPoints(
        data: LastSeenPoints
    ) = local.saveLastSeenPoints(data)

}
