/*
 * Adds a shopping list item by passing it to the repository's update and returning that call's
 * result unchanged.
 */
package app.di5

import app.core.result.Result as Result2
import app.data.shopping.ShoppingListRepository
import app.nearby.query.GetShoppingListQuery

class AddShoppingListItemUseCase internal constructor(
    private val shoppingListRepository: ShoppingListRepository
) {

    suspend operator fun invoke(
        item: GetShoppingListQuery.Item
    ): Result2<Unit> = shoppingListRepository.update(item)
}
