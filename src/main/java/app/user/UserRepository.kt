/*
 * Keeps one user's data and settings in a local cache backed by a remote source, and offers
 * one-shot reads, fetches and flows over that data. Fetches write their successful results into
 * the local source, so the flows below, which read from local, pick up fresh data. Reads go to
 * local first and fall back to a remote fetch. Updates go straight to remote, and on success they
 * reset flags held in the auth data store.
 */
package app.user

import app.company.GetUserQuery.User
import app.company.GetUserSettingsQuery.UserSettings
import app.core.result.FailureException
import app.extensions.firstOrNull
import app.extensions.getOrNull
import app.extensions.onFailure
import logging.Logger
import auth.AuthDataStore
import de.braletix.app.data.common.UserBaseDataUpdate
import de.braletix.app.data.common.UserUpdate
import de.braletix.app.data.user.UserFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserRepository internal constructor(
    private val consentManager: AuthDataStore,
    private val local: UserLocalSource,
    private val remote: UserRemoteSource,
) {

    /**
     * One lock per repository instance, shared by every getUser call.
     */
    private val userMutex by lazy { Mutex() }

    fun clearCache() =
        local.clear()

    suspend fun fetchUser() =
        remote.getUser().alsoOnSuccess { local.saveUser(it) }

    suspend fun fetchUserSettings() =
        remote.getUserSettings().alsoOnSuccess { local.saveUserSettings(it) }

    suspend fun getEcommerceId() =
        getUser().map { it.eCommerceId }

    suspend fun fetchConfig() =
        remote.getSalutation()

    suspend fun getStoreId() =
        getUser().flatMap { it.store?.id?.success() ?: UserFailure.NoStoreId.failure() }

    suspend fun getUser() =
        userMutex.withLock {
            // Holding the lock around both the local read and the fallback fetch keeps concurrent
            // getUser calls from overlapping.
            local.readUser().onFailure { fetchUser() }
        }

    suspend fun fetchBoolean() =
        remote.needsStoreSelection()

    fun streamStoreId(): Flow<String?> =
        flow {
            // Only the first cached value is checked; a missing store triggers one remote fetch,
            // whose save refreshes the local stream.
            if (local.streamUser().firstOrNull()?.store == null) {
                if (fetchUser().getOrNull()?.store == null) {
                    // If there is no store, we cannot proceed
                    throw FailureException(UserFailure.NoStoreId)
                }
            }
            // Later emissions are not rechecked, so mapNotNull below drops any user without a
            // store id.
            emitAll(local.streamUser())
        }.mapNotNull { it?.store?.id }

    fun streamUser(): Flow<User?> =
        local.streamUser().catch { e ->
            Logger.instance.log("$e")

            // catch only sees errors thrown upstream by the local stream; errors from the replayed
            // stream or this fetch propagate to the collector.
            fetchUser()
                .alsoOnSuccess { emitAll(local.streamUser()) }
                .alsoOnError { throw FailureException(UserFailure.GetUser) }
        }

    fun streamUserSettings(): Flow<UserSettings> =
        local.streamUserSettings().catch { e ->
            Logger.instance.log("$e")

            fetchUserSettings()
                .alsoOnSuccess { emitAll(local.streamUserSettings()) }
                .alsoOnError { throw FailureException(UserFailure.GetUserSettings) }
        }

    suspend fun updateUser(update: UserUpdate, clearConsentIds: Boolean = false) =
        remote.updateUser(update)
            .alsoOnSuccess {
                // Consent ids are cleared only when the flag is set and the remote update
                // succeeded.
                if (clearConsentIds) {
                    consentManager.setConsentIds(null)
                }
            }

    suspend fun updateUserBaseData(update: UserBaseDataUpdate) =
        remote.updateUserBaseData(update)
            .alsoOnSuccess {
                // Runs only after the remote base-data update succeeds; a failed update leaves the
                // flag in place.
                consentManager.setMissingBaseData(null)
            }
}
