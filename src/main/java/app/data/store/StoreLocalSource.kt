/*
 * Keeps a local copy of store data in two places: the full store as JSON under one
 * shared-preferences key, and opening info and store rows in the repository. Saving a full store
 * also sends it into an in-memory shared flow, so streamFullStore first gives the saved copy and
 * then any later saves for the same id. Opening info is kept as a JSON string and parsed on each
 * read or emission, so a bad string shows up as InvalidJson. clearStore removes data from both
 * places.
 */
package app.data.store

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.result.FailureException
import app.core.result.Result
import app.extensions.mapListItems
import app.extensions.resultOf
import app.store.StoreRepository
import app.store.mapper.OpeningInfoMapper
import app.store.mapper.StoreMapper
import app.stores.GetFullStoreQuery.Store
import app.stores.OpeningInfoQuery.OpeningInfo
import de.braletix.app.data.store.StoreDataFailure
import io.ApolloJsonSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class StoreLocalSource(
    private val dao: StoreRepository,
    private val serializer: ApolloJsonSerializer,
    private val storePrefs: SharedPreferences,
    private val mapOpeningInfo: OpeningInfoMapper,
    private val mapStore: StoreMapper,
) {

    /**
     * No replay or buffer: a store saved while nobody collects is dropped here, so new collectors
     * get the saved copy only through the preferences read in onStart.
     */
    private val storeFlow = MutableSharedFlow<Store>()

    fun loadFullStore(storeId: String): Result<Store> {
        return when (val jsonString = storePrefs.getString(KEY_STORE, null)) {
            null -> Result.Error(StoreDataFailure.NoSavedStore)
            else -> try {
                // Only one full store is kept. If the saved one has another id, the key is
                // removed. For example, with "a" saved, a request for "b" gives UnmatchingStore,
                // and later requests for "a" give NoSavedStore.
                serializer.parse(jsonString, Store.newMapper())
                    .takeIf { it.id == storeId }
                    ?.let { Result.Success(it) }
                    ?: storePrefs.edit { remove(KEY_STORE) }
                        .run { Result.Error(StoreDataFailure.UnmatchingStore) }
            } catch (e: Exception) {
                Timber.e(e)
                Result.Error(StoreDataFailure.InvalidJson)
            }
        }
    }

    fun loadOpeningInfo(storeId: String): Result<OpeningInfo> {
        val openingInfo = dao.findOpeningInfo(storeId)
            ?: return Result.Error(StoreDataFailure.NoSavedOpeningInfo)

        return try {
            // A stored string that fails to parse gives InvalidJson rather than
            // NoSavedOpeningInfo.
            serializer.parse(openingInfo.openingInfo, OpeningInfo.creator())
                .let { Result.Success(it) }
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(StoreDataFailure.InvalidJson)
        }

    }

    fun loadStore(storeId: String): Result<app.content.Store> {
        // A missing row gives the GetStore failure, not an empty success.
        return dao.findStore(storeId)
            ?.let(mapStore::toModel)
            ?.let { Result.Success(it) }
            ?: Result.Error(StoreDataFailure.GetStore)
    }

    fun getAllStores(): List<app.content.Store> {
        return dao.getStores()
            .map(mapStore::toModel)
    }

    suspend fun saveFullStore(store: Store): Result<Unit> = resultOf {
        // Serialization comes first, so if it throws, nothing is emitted or written. The emit
        // happens before the preferences write, so a collector can see the store before it is
        // saved.
        serializer.serialize(store.marshaller())
            .also { storeFlow.emit(store) }
            .let { storePrefs.edit { putString(KEY_STORE, it) } }
    }

    suspend fun saveOpeningInfo(storeId: String, openingInfo: OpeningInfo): Result<Unit> =
        resultOf {
            serializer.serialize(openingInfo.marshaller())
                .let { mapOpeningInfo.createOpeningInfo(storeId, it) }
                .run(dao::saveOpeningInfo)
        }

    fun saveStores(stores: List<app.content.Store>) {
        dao.replaceStores(stores.map(mapStore::toEntity))
    }

    fun streamFullStore(storeId: String): Flow<Store> {
        // The saved store is emitted first; any failure to load it ends the flow.
        return storeFlow
            .asSharedFlow()
            .onStart {
                // Any load failure, including UnmatchingStore and InvalidJson, is rethrown as
                // NoSavedStore.
                loadFullStore(storeId)
                    .alsoOnSuccess(::emit)
                    .alsoOnError { throw FailureException(StoreDataFailure.NoSavedStore) }
            }
            .filter { it.id == storeId }
    }

    fun streamOpeningInfo(storeId: String): Flow<OpeningInfo> {
        // Null rows are skipped, so the stream waits for opening info instead of failing when none
        // is saved.
        return dao.observeOpeningInfo(storeId)
            .filterNotNull()
            .map { entity ->
                try {
                    serializer.parse(entity.openingInfo, OpeningInfo.creator())
                } catch (e: Exception) {
                    Timber.e(e)
                    // Throwing inside map ends the stream at the first bad string.
                    throw FailureException(StoreDataFailure.InvalidJson)
                }
            }
    }

    fun streamStores(): Flow<List<app.content.Store>> {
        return dao.observeStores()
            .mapListItems(mapStore::toModel)
    }

    fun clearStore() {
        dao.clearStores()
        dao.deleteAllOpeningInfo()
        storePrefs.edit { remove(KEY_STORE) }
    }

    companion object {
        private const val KEY_STORE = "KEY_STORE"
    }
}
