/*
 * Returns the last seen points straight from the bonus repository, adding no logic.
 */
package app.careplan.usecase

import app.data.bonus.BonusRepository
import app.reward.LastSeenPoints

class GetLastSeenPointsUseCase(private val repository: BonusRepository) {
    fun getLastSeenPoints(): LastSeenPoints = repository.getLastSeenPoints()
}
