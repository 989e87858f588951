/*
 * Fetches the shopping list for the user's store: the store id from UserRepository is chained by
 * flatMap into ShoppingListRepository.fetchShoppingList, so the list request depends on that
 * lookup.
 */
package app.di5

import app.core.result.Result as Result2
import app.data.shopping.ShoppingListRepository
import app.nearby.query.GetShoppingListQuery
import app.user.UserRepository

class FetchShoppingListUseCase(
    private val userRepository: UserRepository,
    private val shoppingListRepository: ShoppingListRepository,
) {
    suspend fun fetchShoppingList(): Result2<List<GetShoppingListQuery.Item>> =
        userRepository.getStoreId()
            .flatMap { storeId -> shoppingListRepository.fetchShoppingList(storeId)  }
}
