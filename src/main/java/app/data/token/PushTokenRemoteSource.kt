/*
 * Turns PushService calls into Result values. Token deletion checks the response itself, while
 * registration wraps the raw string in a PushToken and passes error mapping to restResultBuilder.
 */
package app.data.token

import app.core.result.Result
import app.data.token.api.PushService
import app.lifecycle.restResultBuilder
import de.braletix.app.data.push.PushTokenFailure
import de.braletix.app.data.push.model.PushToken

class PushTokenRemoteSource(private val service: PushService) {

    suspend fun deleteTokens(): Result<Unit> {
        return service.deleteTokens().let {
            if (it.isSuccessful) {
                Result.Success(Unit)
            } else {
                // Any status outside Retrofit's 200–299 success range becomes a TokenDelete
                // failure that keeps only the numeric code. The response body is ignored, so for
                // example a 404 reaches the caller as TokenDelete(404).
                Result.Error(PushTokenFailure.TokenDelete(it.code()))
            }
        }
    }

    suspend fun registerToken(token: String): Result<Unit> {
        return restResultBuilder().call {
            service.registerToken(PushToken(token))
        }
    }
}
