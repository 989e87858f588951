/*
 * Passes push-token calls straight to the remote source, adding only a log entry when token
 * deletion fails.
 */
package app.data.token

import app.core.result.Result
import logging.AppLogSink

class PushTokenRepository(private val remote: PushTokenRemoteSource) {

    suspend fun clear(): Result<Unit> {
        return remote.deleteTokens().alsoOnError {
            // The error is logged through its string form.
            AppLogSink.log("$it")
        }
    }

    suspend fun registerToken(token: String): Result<Unit> {
        return remote.registerToken(token)
    }
}
