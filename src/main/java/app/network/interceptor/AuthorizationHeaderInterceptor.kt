/*
 * Adds the user-agent header and API key to every request, plus a bearer token from
 * AccessTokenSource when requiresAuth() is true for it; otherwise it strips the No-Auth-Required
 * header before sending.
 */
package app.network.interceptor

import header.requiresAuth
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.data.auth.AccessTokenSource
import app.net.headers.HttpHeader

class AuthorizationHeaderInterceptor(
    private val apiKey: String,
    private val accessTokenProvider: AccessTokenSource,
    private val obiUserAgent: HttpHeader
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(addAuthHeaders(chain.request()))

    private fun addAuthHeaders(originalRequest: Request): Request =
        originalRequest.newBuilder()
            .addHeader(obiUserAgent.key, obiUserAgent.value)
            .addHeader("x-api-key", apiKey)
            .also { builder ->
                val header = originalRequest.requiresAuth()
                if (header) {
                    // The token is read here for each request, so a token stored later is used by
                    // later requests.
                    builder.addHeader("Authorization", "Bearer ${accessTokenProvider.accessToken}")
                } else {
                    builder.removeHeader("No-Auth-Required")
                }
            }.build()
}
