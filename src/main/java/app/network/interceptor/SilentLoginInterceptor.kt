/*
 * Recovers from unauthorized responses by logging in again with stored credentials. A response
 * passes through unless ResponseAuthChecker reports it unauthorized and the request
 * requiresAuth(). Then, under a lock on this instance, it either retries when another request has
 * already replaced the token, or posts a password-grant login, stores the new token and resends
 * the original request. Failures go through silentLoginFailed, which clears credentials, except
 * for login errors other than 401. Missing consent stores the consent IDs and returns an
 * unauthorized response.
 */
package app.network.interceptor

import analytics.event.FirebaseAnalyticsTracker
import analytics.event.LogoutEvent
import analytics.event.SilentLoginFailedEvent
import app.info2.AppInfo
import auth.AuthDataStore
import auth.CredentialStore
import com.squareup.moshi.JsonAdapter
import de.braletix.app.data.auth.model.AuthResponse
import de.braletix.app.data.auth.model.Credentials
import app.network.errors.ResponseAuthChecker
import header.requiresAuth
import java.net.HttpURLConnection
import app.lifecycle.HttpErrorResponses
import app.lifecycle.LifecycleListener
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import app.net.headers.HttpHeader

class SilentLoginInterceptor(
    private val analytics: FirebaseAnalyticsTracker,
    private val apiKey: String,
    private val appInfo: AppInfo,
    private val authManager: CredentialStore,
    private val authValidator: ResponseAuthChecker,
    private val baseUrl: String,
    private val consentManager: AuthDataStore,
    private val jsonAuthAdapter: JsonAdapter<AuthResponse>,
    private val obiUserAgent: HttpHeader,
    private val silentRefreshCallback: LifecycleListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Captured before sending, as the baseline for the token comparison made after taking the
        // lock.
        val requestAccessToken = authManager.accessToken
        val request = chain.request()
        val response = chain.proceed(request)

        if (!authValidator.isUnauthorized(response) || !request.requiresAuth()) {
            return response
        }

        // Serializes recovery across concurrent requests sharing this interceptor, so one login
        // runs at a time and later waiters find the changed token.
        synchronized(this) {
            // No stored credentials ends the session at once with code 490, without a login call.
            val credentials = authManager.credentials
                ?: run {
                    response.close()
                    return silentLoginFailed(
                        490,
                        "Silent login failed. No credentials stored.",
                        request
                    )
                }

            // another request already refreshed the token in the meantime
            if (requestAccessToken != authManager.accessToken) {
                response.close()
                // The retry goes on with the request unchanged, and its result is returned without
                // another unauthorized check.
                return chain.proceed(request)
            }

            response.close()

            return attemptSilentLogin(chain, request, credentials)
        }
    }

    private fun attemptSilentLogin(
        chain: Interceptor.Chain,
        request: Request,
        credentials: Credentials
    ): Response {
        Timber.i("Try silent login...")

        val loginRequest = buildLoginRequest(credentials)
        val loginResponse = chain.proceed(loginRequest)

        // Any non-200 reply is a failure; closing first is fine, as only the code and message are
        // read afterwards.
        if (loginResponse.code != HttpURLConnection.HTTP_OK) {
            loginResponse.close()
            return handleLoginFailure(loginResponse, request)
        }

        return handleLoginResponse(loginResponse, request, chain)
    }

    private fun buildLoginRequest(credentials: Credentials): okhttp3.Request {
        // No-Auth-Required is the header AuthorizationHeaderInterceptor removes from requests for
        // which requiresAuth() is false.
        val headers = okhttp3.Headers.Builder()
            .add("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            .add("No-Auth-Required", "1")
            .add(obiUserAgent.key, obiUserAgent.value)
            .add("x-api-key", apiKey)
            .build()

        val body = FormBody.Builder()
            .add("username", credentials.username)
            .add("password", credentials.password)
            .add("grant_type", "password")
            .build()

        // authPath is appended directly to baseUrl, so baseUrl must already end with its path
        // separator.
        val authPath = if (appInfo.isBusinessApp()) "auth-b2b" else "auth"

        return okhttp3.Request.Builder()
            .url(baseUrl + authPath)
            .headers(headers)
            .post(body)
            .build()
    }

    private fun handleLoginFailure(
        loginResponse: Response,
        originalRequest: Request
    ): Response {
        return when (loginResponse.code) {
            // A 401 from the login goes through silentLoginFailed, clearing credentials and
            // calling onStart.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                analytics.logEvent(
                    SilentLoginFailedEvent(
                        loginResponse.code,
                        "Silent login failed. Unauthorized."
                    )
                )
                silentLoginFailed(
                    loginResponse.code,
                    "Silent login failed. Unauthorized.",
                    originalRequest
                )
            }
            else -> {
                // Other codes keep the credentials and return an error carrying the login's own
                // code and message.
                val message = "Silent login failed. ${loginResponse.message}"
                analytics.logEvent(
                    SilentLoginFailedEvent(loginResponse.code, message)
                )
                HttpErrorResponses.withCode(loginResponse.code, originalRequest, message)
            }
        }
    }

    private fun handleLoginResponse(
        loginResponse: Response,
        originalRequest: Request,
        chain: Interceptor.Chain
    ): Response {
        val responseBody = loginResponse.body?.string()
        // A missing body or a null result from the adapter ends the session with code 491.
        val jsonAuthResponse = responseBody?.let { jsonAuthAdapter.fromJson(it) }
            ?: return silentLoginFailed(
                491,
                "Silent login failed. Login response body is null.",
                originalRequest
            )

        // Stored before the consent check, so the new token is kept even when consent is missing.
        authManager.setAccessToken(jsonAuthResponse.accessToken)

        // A null or empty missingConsent counts as success: onStop runs and the original request
        // is sent again.
        return if (jsonAuthResponse.missingConsent.isNullOrEmpty()) {
            Timber.i("Silent login successful!")
            silentRefreshCallback.onStop()
            chain.proceed(originalRequest)
        } else {
            Timber.w("MISSING CONSENT!")
            consentManager.setConsentIds(jsonAuthResponse.missingConsent?.toSet())
            silentRefreshCallback.onRelease()
            HttpErrorResponses.unauthorized(originalRequest, "missing consent")
        }
    }

    private fun silentLoginFailed(
        code: Int,
        message: String,
        request: Request
    ): Response {
        Timber.w(message)
        analytics.logEvent(LogoutEvent(code, message))

        // Every path through here clears credentials, so later unauthorized responses take the 490
        // branch until credentials are stored again.
        authManager.clearCredentials()
        silentRefreshCallback.onStart()

        return HttpErrorResponses.withCode(code, request, message)
    }
}
