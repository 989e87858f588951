/*
 * Resets the repository's finished flag to false and always reports success with no value.
 */
package app.onboarding

import app.core.result.Result
import app.evvolia.EvvoLiaRepository

class EvvoLiaClearUseCase(private val repository: EvvoLiaRepository) {
    fun clearEvvoLia(): Result.Success<Unit> {
        repository.setFinished(false)
        return Result.Success(Unit)
    }
}
