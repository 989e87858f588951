/*
 * Sets the repository's finished flag to true and always reports success with no value.
 */
package app.onboarding

import app.core.result.Result
import app.evvolia.EvvoLiaRepository

class EvvoLiaSetUseCase(private val repository: EvvoLiaRepository) {
    fun setEvvoLia(): Result.Success<Unit> {
        repository.setFinished(true)
        return Result.Success(Unit)
    }
}
