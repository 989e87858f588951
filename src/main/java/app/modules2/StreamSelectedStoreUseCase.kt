package app.modules2

import app.content.Store
import app.data.storesearch.StoreSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Use case that returns a stream of the selected store.
 * */
class StreamSelectedStoreUseCase(repository: StoreSearchRepository) {
    private val itemRepository = repository
    /**
     * Emits whichever store the repository holds as selected; nothing is filtered here.
     */
    fun observeSelectedStore(): Flow<Store> {
        return itemRepository.observeSelectedStore().filterNotNull()
    }
}
