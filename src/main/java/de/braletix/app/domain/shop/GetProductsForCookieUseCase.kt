/*
 * Fetches product offers for either the cart or the shopping list, based on the cookie stored for
 * that kind. The result is mapped to items. When no cookie is stored, it returns a NoCookieFound
 * error and never calls the repository.
 */
package de.braletix.app.domain.shop

import androidx.annotation.Keep
import app.cart.mapping.CartTypeMapper
import app.cart.mapping.ProductListMapper
import app.cookie.ShopCookieManager
import app.core.result.Result as Result2
import app.data.shopping.ShoppingListRepository
import de.braletix.app.domain.shop.failure.ShopFailure

class GetProductsForCookieUseCase(
    private val mapCookieKey: CartTypeMapper,
    private val mapQuantityProduct: ProductListMapper,
    private val obiCookieManager: ShopCookieManager,
    private val repository: ShoppingListRepository,
) {

    @Keep
    enum class Type {
        CART,
        SHOPPINGLIST
    }

    /**
     * Returns null when the manager holds no cookie of that kind; invoke treats null as a failure.
     */
    private fun getCookieForType(type: Type): String? {
        return when (type) {
            Type.CART -> obiCookieManager.getCartCookie()
            Type.SHOPPINGLIST -> obiCookieManager.getShoppingListCookie()

        }
    }

    /**
     * The same type selects both the cookie and, through toGraphQlType, the list kind passed to
     * fetchProductOffers together with that cookie.
     */
    suspend fun invoke(type: Type) =
        when (val cookie = getCookieForType(type)) {
            null -> Result2.Error(ShopFailure.NoCookieFound)
            else -> repository.fetchProductOffers(mapCookieKey.toGraphQlType(type), cookie).map {
                mapQuantityProduct.mapToItems(it)
            }
        }
}
