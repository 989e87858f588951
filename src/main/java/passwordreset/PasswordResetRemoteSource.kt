/*
 * Sends a password reset request through the REST service and wraps the call in the result
 * builder, so callers get a Result of Unit.
 */
package passwordreset

import api.PasswordResetService
import de.braletix.app.data.auth.model.PasswordReset
import app.lifecycle.restResultBuilder
import app.core.result.Result as Result2

class PasswordResetRemoteSource(
    private val service: PasswordResetService
) {
    suspend fun resetPassword(password: String): Result2<Unit> = restResultBuilder().call {
        service.doPasswordReset(PasswordReset(password))
    }
}
