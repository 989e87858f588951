/*
 * Logs in to the web shop and chains an add-to-cart request for the given products onto the login
 * result with flatMap. Product ids and quantities go out as two parallel lists in the same order.
 * The response is then turned into a navigation route: FallbackRoute if any product is missing or
 * short in the cart, otherwise PlaceholderRoute.
 */
package app.di5

import app.common.QuantityProduct
import app.core.result.Result as Result2
import app.navigation3.NavigationRoute
import app.webshop.WebShopRepository
import de.braletix.app.data.shop.webshop.model.AddToCartResponse

class AddProductsToCartUseCase(
    private val shopRepository: WebShopRepository
) {
    suspend operator fun invoke(products: List<QuantityProduct>): Result2<NavigationRoute> =
        shopRepository.login().flatMap {
            sendAddToCart(products)
        }.map { resultData ->
            validateAddedProducts(products, resultData)
        }

    private suspend fun sendAddToCart(products: List<QuantityProduct>) =
        shopRepository.addToCart(
            products.map { it.productId },
            products.map { it.quantity }
        )

    private fun validateAddedProducts(
        products: List<QuantityProduct>,
        resultData: AddToCartResponse
    ): NavigationRoute {
        for (product in products) {
            // Matches by product id, and only the first entry with that id in the response is
            // checked.
            val matchingWebshopProduct = resultData.products.firstOrNull {
                it.idWrapper.productId == product.productId
            }

            // For example, asking for 3 when the response shows 2 in the cart returns
            // FallbackRoute at once, and later products are not checked.
            if (matchingWebshopProduct == null ||
                product.quantity > matchingWebshopProduct.resultData.quantityInCart
            ) {
                return NavigationRoute.FallbackRoute
            }
        }
        return NavigationRoute.PlaceholderRoute
    }
}
