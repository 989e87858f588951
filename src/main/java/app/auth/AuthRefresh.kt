/*
 * Delegates token refresh to the auth repository and returns its result unchanged.
 */
package app.auth

import app.core.result.Result as Result2
import app.data.auth.AuthRepository

class AuthRefresh(private val authRepository: AuthRepository){
    //refresh the token
    suspend fun refresh(): Result2<Unit> = authRepository.refreshToken()
}
