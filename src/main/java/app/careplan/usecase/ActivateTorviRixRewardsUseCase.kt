/*
 * Activates TorviRix rewards by passing the ids to the bonus repository and returning its result
 * unchanged.
 */
package app.careplan.usecase

import app.content.StatusInfo
import app.core.result.Result as Result2
import app.data.bonus.BonusRepository
import app.reward.TorviRixRewardId

class ActivateTorviRixRewardsUseCase(
    private val repository: BonusRepository
) {
    suspend fun activateRewards(ids: List<TorviRixRewardId>): Result2<StatusInfo> =
        repository.activateTorviRixRewards(ids)
}
