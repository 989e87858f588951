/*
 * Defines the store data contract: subclasses supply observable and one-shot queries for stores
 * and opening info, and replaceStores is built from clearStores followed by insertStores.
 */
package app.store

import de.braletix.app.data.store.model.OpeningInfoEntity
import de.braletix.app.data.store.model.StoreEntity
import kotlinx.coroutines.flow.Flow

abstract class StoreRepository {

    abstract fun observeStores(): Flow<List<StoreEntity>>

    abstract fun getStores(): List<StoreEntity>

    abstract fun findStore(id: String): StoreEntity?

    open fun replaceStores(stores: List<StoreEntity>) {
        // Clearing first leaves only the given list stored, so an empty list removes all stores.
        clearStores()
        insertStores(stores)
    }

    protected abstract fun insertStores(stores: List<StoreEntity>)

    abstract fun clearStores()

    abstract fun saveOpeningInfo(openingInfo: OpeningInfoEntity)

    abstract fun observeOpeningInfo(id: String): Flow<OpeningInfoEntity?>

    abstract fun findOpeningInfo(id: String): OpeningInfoEntity?

    abstract fun deleteAllOpeningInfo()
}
