/*
 * Removes a product through ShoppingListRepository and maps any success value to Unit, so callers
 * see only whether the removal succeeded.
 */
package app.di5

import app.core.result.Result as Result2
import app.data.shopping.ShoppingListRepository

class RemoveProductUseCase(
    private val shoppingListRepository: ShoppingListRepository
) {
    suspend fun removeProduct(productId: String): Result2<Unit> {
        return shoppingListRepository.removeProduct(productId).map { Unit }
    }
}
