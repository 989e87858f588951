/*
 * Ties login state to the remote source, the credential store, the consent and base-data store and
 * the local source. login and refreshToken choose the business or the regular endpoint from
 * appInfo, store the token on success and record any outstanding consent or base data.
 * loggedInState is the one in-memory flag. It is set true only when a login or refresh leaves
 * nothing outstanding, set false by logout, and recomputed from the stores by refreshLoginState.
 */
package app.data.auth

import app.core.result.Result as Result2
import app.info2.AppInfo
import auth.AuthDataStore
import auth.CredentialStore
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.auth.model.AuthResponse
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.auth.model.MissingBaseData
import de.braletix.app.data.auth.model.Registration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthRepository(
    private val appInfo: AppInfo,
    private val authManager: CredentialStore,
    private val consentManager: AuthDataStore,
    private val local: AuthLocalSource,
    private val remote: AuthRemoteSource,
) {
    /**
     * Starts false, and observers get it read-only through getLoggedInState.
     */
    private val loggedInState = MutableStateFlow(false)

    suspend fun logout() {
        // The flag is lowered before the stores are cleared.
        loggedInState.value = false
        authManager.clearCredentials()
        consentManager.clear()
        local.clear()
    }

    fun getMissingConsent(): Set<String> {
        return consentManager.consentIds
    }

    fun getMissingBaseData(): Set<MissingBaseData> {
        return consentManager.missingBaseData
    }

    fun hasMissingBaseData(): Boolean {
        return consentManager.hasMissingBaseData
    }

    fun isConsentRequired(): Boolean {
        return consentManager.hasConsentIds
    }

    fun isLoggedIn(): Boolean {
        // All three conditions must hold: with a token present but one stored consent id, this
        // returns false.
        return authManager.getAccessToken() != null && consentManager.consentIds.isEmpty() && !consentManager.hasMissingBaseData
    }

    fun isBusinessUser(): Boolean {
        return local.consumeInitialStartup()
    }

    suspend fun login(credentials: Credentials): Result2<AuthResponse> {
        val result = if (!appInfo.isBusinessApp()) {
            remote.login(credentials)
        } else {
            remote.businessLogin(credentials)
        }

        if (result is Result2.Success) {
            // Clearing first keeps consent ids or base data from an earlier login from surviving
            // into this one.
            consentManager.clear()
            authManager.saveCredentials(credentials)
            authManager.setAccessToken(result.data.accessToken)

            // If missingConsent is ["a"] and missingBaseData is ["b"], only "a" is stored and the
            // base data is dropped until a later login or refresh.
            if (result.data.missingConsent.isNullOrEmpty() && result.data.missingBaseData.isNullOrEmpty()) {
                loggedInState.value = true
            } else {
                result.data.missingConsent?.let { consentManager.setConsentIds(it.toSet()) }
                // Missing base data is only tracked once no consent is outstanding
                if (result.data.missingConsent.isNullOrEmpty()) {
                    result.data.missingBaseData?.let { consentManager.setMissingBaseData(it.toSet()) }
                }
            }
        }
        return result
    }

    suspend fun refreshToken(): Result2<Unit> {
        // Stored credentials are replayed against the same endpoint choice as login; with none
        // stored, it returns NoCredentials and makes no remote call.
        return when (
            val result = authManager.getCredentials()?.let { c ->
                if (!appInfo.isBusinessApp()) {
                    remote.login(c)
                } else {
                    remote.businessLogin(c)
                }
            } ?: return Result2.Error(AuthFailure.NoCredentials)
        ) {
            is Result2.Error -> result
            is Result2.Success -> {
                consentManager.clear()
                authManager.setAccessToken(result.data.accessToken)
                // Refresh reads only missingBaseData from the response, so consent reported here
                // is not recorded.
                result.data.missingBaseData?.let { consentManager.setMissingBaseData(it.toSet()) }

                // The flag stays unchanged while base data is missing, and the caller gets a
                // MissingBaseData error even though the token was already stored.
                if (consentManager.hasMissingBaseData) {
                    Result2.Error(AuthFailure.MissingBaseData)
                } else {
                    loggedInState.value = true
                    Result2.Success(Unit)
                }
            }
        }
    }

    suspend fun register(registration: Registration): Result2<Unit> {
        val result = remote.register(registration)
        if (result is Result2.Success) {
            // The registration email is saved as the username, which lets refreshToken log in
            // later. No token is stored here.
            authManager.saveCredentials(Credentials(registration.email, registration.password))
        }
        return result
    }

    suspend fun clearClaimId() {
        local.clearClaimId()
    }

    fun setClaimId(id: String) {
        local.setClaimId(id)
    }

    fun observeClaimId(): Flow<String?> {
        return local.observeClaimId()
    }

    fun getLoggedInState(): StateFlow<Boolean> {
        return loggedInState.asStateFlow()
    }

    fun refreshLoginState() {
        // The flag is rebuilt from stored state, so it can turn true without a login call in this
        // session.
        loggedInState.value = isLoggedIn()
    }
}
