/*
 * Stops requests that need authentication while no access token is stored and answers them
 * locally. All other requests go on unchanged.
 */
package app.network.interceptor

import app.lifecycle.HttpErrorResponses
import header.requiresAuth
import auth.CredentialStore
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val authManager: CredentialStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Because of the && order, requiresAuth runs only when the token is missing.
        return if (authManager.getAccessToken() == null && originalRequest.requiresAuth()) {
            Logger.w("Request in unauthorized state is not allowed")
            // The request never reaches the network.
            HttpErrorResponses.unauthorizedState(originalRequest)
        } else {
            chain.proceed(originalRequest)
        }
    }
}
