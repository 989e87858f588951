package app.di5

import app.core.result.Result as Result2
import webshop.ShopRepository

class LocalShoppingListUseCase(
    private val repository: ShopRepository
) {

    /**
     * Forwards the store id to ShopRepository unchanged, with no checks here.
     */
    suspend fun updateStoreId(storeId: String): Result2<Unit> = repository.updateStoreId(storeId)
}
