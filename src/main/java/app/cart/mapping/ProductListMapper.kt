/*
 * Converts GraphQL cookie product results into QuantityProduct values, keeping only entries whose
 * offer has both fields.
 */
package app.cart.mapping

import app.common.QuantityProduct
import app.graphql.cookie.GetProductsForCookieQuery

class ProductListMapper {

    fun mapToItems(items: List<GetProductsForCookieQuery.ProductsForCookie>): List<QuantityProduct> {

        return items.mapNotNull {
            val offer = it.fragments.quantifiedProductOffer
            // Entries missing productId or quantity are dropped. QuantityProduct takes quantity
            // first.
            offer.productId?.let { id ->
                offer.quantity?.let { quantity ->
                    QuantityProduct(quantity, id)
                }
            }
        }
    }
}
