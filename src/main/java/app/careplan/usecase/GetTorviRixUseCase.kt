package app.careplan.usecase

import app.torvirix.TorviRixQuery
import app.core.result.Result as Result2
import app.data.bonus.BonusRepository

class GetTorviRixUseCase(
    private val repository: BonusRepository
) {

    /**
     * Fetches the bonus booklet with this id and returns the repository's result unchanged.
     */
    suspend fun getTorviRix(torviRixId: String): Result2<TorviRixQuery.TorviRix> {
        return repository.getTorviRix(torviRixId)
    }
}
