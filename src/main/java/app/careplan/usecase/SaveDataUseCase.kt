package app.careplan.usecase

import app.data.bonus.BonusRepository
import app.reward.LastSeenPoints

class SaveDataUseCase(private val repository: BonusRepository) {
    /**
     * Stores the last seen points; GetProgressUseCase reads the same value back.
     */
    fun save(data: LastSeenPoints) = repository.saveLastSeenPoints(data)
}
