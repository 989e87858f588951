package app.data.storesearch

import app.content.Store
import app.core.result.Result as Result2
import de.braletix.app.data.storesearch.StoreSearchDataFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds "state" of the users last changed store
 */
class StoreSearchRepository(
    private val remote: StoreSearchRemoteSource,
    private val local: LastSendTimeStore,
) {

    /**
     * Null means no store is selected. StateFlow skips values equal to the current one, so
     * observers are not re-notified.
     */
    private val selectedStoreFlow = MutableStateFlow<Store?>(null)

    fun clearSelectedStore() {
        selectedStoreFlow.value = null
        local.clear()
    }

    /**
     * Fetches the store for the given zip code from the server.
     * On success the store is emitted into [selectedStoreFlow].
     */
    suspend fun fetchSelectedStore(zipCode: String): Result2<Store> {
        // A failed lookup leaves the previous selection unchanged.
        return remote.getStoreByZipCode(zipCode)
            .alsoOnSuccess { selectedStoreFlow.emit(it) }
    }

    fun getCachedStoreId(): Long? {
        return local.getLastSendTime()
    }

    fun getSelectedStore() = selectedStoreFlow.value

    /**
     * Informs the server about the selected store.
     * Fails with [StoreSearchDataFailure.NoStoreSelected] if no store is selected.
     */
    suspend fun sendSelectedStore(): Result2<Unit> {
        // The inner return exits the function directly. With no selection, no request is sent.
        return getSelectedStore()?.let { store ->
            return remote.setStore(store.id)
        } ?: kotlin.run { Result2.Error(StoreSearchDataFailure.NoStoreSelected) }
    }

    fun clearLocal() {
        local.updateLastSendTime()
    }

    /**
     * Skips the server lookup; observers see the store at once.
     */
    fun selectStore(store: Store) {
        selectedStoreFlow.value = store
    }

    fun observeSelectedStore(): Flow<Store?> = selectedStoreFlow.asStateFlow()
}
