package app.di5

import app.core.result.Result as Result2
import app.webshop.WebShopRepository

class LocalShoppingListUseCase(
    private val repository: WebShopRepository
) {

    /**
     * Forwards the store id to WebShopRepository unchanged, with no checks here.
     */
    suspend fun updateStoreId(storeId: String): Result2<Unit> = repository.updateStoreId(storeId)
}
