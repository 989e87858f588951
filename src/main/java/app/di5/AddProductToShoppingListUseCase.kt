/*
 * Adds one product, with quantity 1, to the shopping list and maps the repository's result to
 * Unit.
 */
package app.di5

import app.data.shopping.ShoppingListRepository
import app.input2.ProductInput

class AddProductToShoppingListUseCase(private val shoppingListRepository: ShoppingListRepository) {
    suspend operator fun invoke(productId: String) = shoppingListRepository
        .addProducts(listOf(ProductInput(productId, 1)))
        .map { }
}
