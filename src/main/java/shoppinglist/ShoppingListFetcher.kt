package shoppinglist

import app.data.shopping.ShoppingListRepository

class ShoppingListFetcher
    constructor(
        private val shoppingListRepository: ShoppingListRepository,
    ) {
        // The itemId is passed to the repository unchanged.
        suspend fun fetchItems(itemId: String) = shoppingListRepository.removeItem(itemId)
    }
