/*
 * Asks the shopping list repository whether it contains the given store id.
 */
package app.di5

import app.data.shopping.ShoppingListRepository

class ShoppingListContainsUseCase(private val shoppingListRepository: ShoppingListRepository) {
    suspend operator fun invoke(storeId: String) = shoppingListRepository.containsStore(storeId)
}
