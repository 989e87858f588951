package store

import app.core.result.Result as Result2
import app.webshop.WebShopRepository

/** Sets the web shop's store to the given store id. */
class SetObiStoreIdUseCase(private val repository: WebShopRepository) {
    suspend operator fun invoke(storeId: String): Result2<Unit> = repository.updateStoreId(storeId)
}
