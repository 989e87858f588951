/*
 * Hands a status check for the given id to the repository and returns its result.
 */
package productusecase

import app.core.result.Result as Result2
import app.dorsatro.DorsaTroRepository

class FetchUseCase(
    private val repository: DorsaTroRepository,
) {
    suspend fun execute(
        id: String
    ): Result2<Unit> =
        repository.checkStatus(id)
}
