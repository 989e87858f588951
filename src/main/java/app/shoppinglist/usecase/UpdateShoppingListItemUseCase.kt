package app.shoppinglist.usecase

import app.data.shopping.ShoppingListRepository
import app.nearby.query.GetShoppingListQuery

class UpdateShoppingListItemUseCase(private val repository: ShoppingListRepository) {
    suspend fun execute(item: GetShoppingListQuery.Item) = repository.update(item)
}
