package app.careplan.usecase

import app.torvirix.TorviRixQuery
import app.core.result.Result as Result2
import app.data.bonus.BonusRepository

class LoadContentUseCase(
    private val repository: BonusRepository
) {

    /**
     * Fetches the bonus booklet for this user name and returns the repository's result unchanged.
     */
    suspend fun loadContent(userName: String): Result2<TorviRixQuery.TorviRix> {
        return repository.getTorviRix(userName)
    }
}
