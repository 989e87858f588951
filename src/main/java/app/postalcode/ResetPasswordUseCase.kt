/*
 * Passes a password-reset request for an email to the repository and returns its Result unchanged.
 */
package app.postalcode

import app.core.result.Result as Result2
import passwordreset.PasswordResetRepository

class ResetPasswordUseCase(
    private val repository: PasswordResetRepository
) {
    suspend fun submit(email: String): Result2<Unit> = repository.doReset(email)
}
