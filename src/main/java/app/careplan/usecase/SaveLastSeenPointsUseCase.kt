package app.careplan.usecase

import app.data.bonus.BonusRepository
import app.reward.LastSeenPoints

class SaveLastSeenPointsUseCase(private val repository: BonusRepository) {
    /**
     * Stores the last seen points; GetLastSeenPointsUseCase reads the same value back.
     */
    fun save(data: LastSeenPoints) = repository.saveLastSeenPoints(data)
}
