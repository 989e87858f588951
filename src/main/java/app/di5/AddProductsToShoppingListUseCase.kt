/*
 * Passes the given product inputs unchanged to the repository and returns its result as it is.
 */
package app.di5

import app.data.shopping.ShoppingListRepository
import app.input2.ProductInput

class AddProductsToShoppingListUseCase(private val shoppingListRepository: ShoppingListRepository) {
    suspend operator fun invoke(list: List<ProductInput>) = shoppingListRepository.addProducts(list)
}
