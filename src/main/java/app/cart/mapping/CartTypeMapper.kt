/*
 * Maps the use case's list type to the GraphQL ListType of the same name.
 */
package app.cart.mapping

import de.braletix.app.data.graphql.type.ListType
import de.braletix.app.domain.shop.GetProductsForCookieUseCase

class CartTypeMapper {

    fun toGraphQlType(type: GetProductsForCookieUseCase.Type): ListType {
        // There is no else branch, so new Type values must be added here.
        return when (type) {
            GetProductsForCookieUseCase.Type.CART -> ListType.CART
            GetProductsForCookieUseCase.Type.SHOPPINGLIST -> ListType.SHOPPINGLIST
        }
    }
}
