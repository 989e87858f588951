/*
 * Passes reset requests straight to the remote source with no logic of its own.
 */
package passwordreset

import app.core.result.Result as Result2

class PasswordResetRepository(
    private val remote: PasswordResetRemoteSource
) {
    suspend fun doReset(password: String): Result2<Unit> = remote.resetPassword(password)
}
