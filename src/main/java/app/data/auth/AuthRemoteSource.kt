/*
 * Sends each auth request through restResultBuilder().call, so every method returns the builder's
 * result type rather than the raw service response. Registration also rewrites one network failure
 * into an auth-specific failure.
 */
package app.data.auth

import app.core.result.Result as Result2
import app.data.auth.service.AuthService
import app.extensions.onFailure
import app.lifecycle.restResultBuilder
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.auth.model.Registration
import de.braletix.app.data.network.NetworkFailure

class AuthRemoteSource(
    val service: AuthService
) {
    suspend fun businessLogin(credentials: Credentials) = restResultBuilder().call {
        service.businessLogin(credentials.username, credentials.password)
    }

    suspend fun login(credentials: Credentials) = restResultBuilder().call {
        service.login(credentials.username, credentials.password)
    }

    /**
     * onFailure swaps the failure for a new Result2.Error, so callers of register only ever see
     * AuthFailure.ClaimIdInvalid in place of an UnprocessableEntity failure.
     */
    suspend fun register(registration: Registration) =
        restResultBuilder().call { service.register(registration) }.onFailure {
            // The backend rejects an invalid claim id as an unprocessable entity
            if (it is NetworkFailure.UnprocessableEntity) {
                Result2.Error(AuthFailure.ClaimIdInvalid)
            } else {
                // Every other failure is wrapped again without change.
                Result2.Error(it)
            }
        }
}
