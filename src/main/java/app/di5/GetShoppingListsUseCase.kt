/*
 * Returns the product list availability entries from ShoppingListRepository.fetchStores as they
 * are, with no store id lookup here.
 */
package app.di5

import app.core.result.Result as Result2
import app.data.shopping.ShoppingListRepository
import app.nearby.query.GetProductListAvailabilityQuery

class GetShoppingListsUseCase(
    private val repository: ShoppingListRepository
) {
    suspend fun fetchShoppingLists(): Result2<List<GetProductListAvailabilityQuery.ProductListAvailability>> =
        repository.fetchStores()
}
