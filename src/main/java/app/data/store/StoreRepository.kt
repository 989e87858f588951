/*
 * Coordinates a local cache and a remote source for store data. fetchFullStore, fetchOpeningInfo
 * and fetchStores call the remote and save successful results locally, while the other fetch
 * methods only pass the remote result through. The get methods read from the local source first
 * and fall back to the remote one. The stream methods first make sure the local source holds data,
 * then emit the local flow, and they turn failures into a thrown FailureException.
 */
package app.data.store

import app.core.result.FailureException
import app.core.result.Result as Result2
import app.extensions.firstOrNull
import app.extensions.onFailure
import app.content.Store as StoreRepositoryNode
import app.stores.GetFullStoreQuery
import app.stores.GetOpeningConditionsQuery
import app.stores.OpeningInfoQuery
import app.stores.StoresWithDistanceQuery
import de.braletix.app.data.graphql.type.StoreFlowAction
import de.braletix.app.data.store.StoreDataFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import store.StoreId

class StoreRepository(
    private val local: StoreLocalSource,
    private val remote: StoreRemoteSource,
) {

    /**
     * Only getFullStore takes this lock, so concurrent callers for the same missing store queue
     * behind one load-or-fetch.
     */
    private val mutex by lazy { Mutex() }

    fun clear() {
        local.clearStore()
    }

    suspend fun fetchFullStore(storeId: String): Result2<GetFullStoreQuery.Store> {
        return remote.getFullStore(storeId)
            .flatMap { it?.let { Result2.Success(it) } ?: Result2.Error(StoreDataFailure.GetFullStore) }
            .alsoOnSuccess(local::saveFullStore)
    }

    suspend fun fetchStoreSummary(storeId: String): Result2<GetOpeningConditionsQuery.OpeningInfo> {
        return remote.getOpeningCondition(storeId)
    }

    suspend fun fetchOpeningInfo(storeId: String): Result2<OpeningInfoQuery.OpeningInfo> {
        return remote.getOpeningInfo(storeId)
            .alsoOnSuccess { local.saveOpeningInfo(storeId, it) }
            .alsoOnError {
                // keep the saved opening info, but without its notice
                local.loadOpeningInfo(storeId)
                    .map { it.copy(notice = null) }
                    .alsoOnSuccess { local.saveOpeningInfo(storeId, it) }
            }
    }

    suspend fun fetchStores(): Result2<List<StoreRepositoryNode>> {
        return remote.getStores().alsoOnSuccess(local::saveStores)
    }

    /**
     * uses the existing local data or tries to load them from api if not available
     */

    suspend fun getFullStore(storeId: String): Result2<GetFullStoreQuery.Store> {

        // The lock covers both the local read and the remote fetch.
        return mutex.withLock {
            local.loadFullStore(storeId).onFailure {
                fetchFullStore(storeId)
            }
        }
    }

    suspend fun getOpeningInfo(storeId: String): Result2<OpeningInfoQuery.OpeningInfo> {
        // This path takes no lock, so parallel misses each call the remote.
        return local.loadOpeningInfo(storeId).onFailure {
            remote.getOpeningInfo(storeId)
                .alsoOnSuccess { local.saveOpeningInfo(storeId, it) }
        }
    }

    suspend fun getStore(storeId: String): Result2<StoreRepositoryNode> {
        return local.loadStore(storeId).onFailure {
            // A local miss reloads the whole store list and then reads the store locally again. If
            // it is still absent, that local failure is returned.
            fetchStores().flatMap { local.loadStore(storeId) }
        }
    }

    suspend fun fetchByFilter(filter: StoreFlowAction): Result2<List<StoreId>> {
        return remote.getStoreIdsByFilter(filter)
    }

    /**
     * An empty local list counts as missing and triggers a remote fetch.
     */
    suspend fun getStores(): Result2<List<StoreRepositoryNode>> =
        local.getAllStores()
            .takeIf { it.isNotEmpty() }
            ?.let { Result2.Success(it) }
            ?: fetchStores()

    suspend fun fetchStoreListings(): Result2<List<StoresWithDistanceQuery.StoreWithDistance>> {
        return remote.getStoresWithDistanceToUserStore()
    }

    fun streamFullStore(storeId: String): Flow<GetFullStoreQuery.Store> = flow {
        // The remote fetch runs only when the local flow yields no first value. A fetch error is
        // thrown and ends the flow.
        local.streamFullStore(storeId).firstOrNull() ?: fetchFullStore(storeId).onError { throw FailureException(it) }
        emitAll(local.streamFullStore(storeId))
    }

    fun streamOpeningInfo(storeId: String): Flow<OpeningInfoQuery.OpeningInfo> = flow {
        // The remote is always tried first. On error, saved opening info lets the stream continue;
        // without it the flow fails with NoSavedOpeningInfo.
        fetchOpeningInfo(storeId).alsoOnError {
            local.streamOpeningInfo(storeId).firstOrNull()
                ?: throw FailureException(StoreDataFailure.NoSavedOpeningInfo)
        }
        emitAll(local.streamOpeningInfo(storeId))
    }

    fun streamStores(): Flow<List<StoreRepositoryNode>> = flow {
        local.streamStores().firstOrNull()
            ?.takeIf { it.isNotEmpty() } ?: fetchStores().onError { throw FailureException(it) }
        emitAll(local.streamStores())
    }
}
