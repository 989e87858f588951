/*
 * Converts a GraphQL product result into a ProductItemModel with a shelf label and a stock colour.
 */
package storelocator

import app.graphql.GetProductQuery
import app.text.TextWrapper
import app.stock.FillLevelMapper
import di.StringIds
import product.ProductItemModel

class StoreProductMapper {

    /**
     * Only the first location's text is used, null if there is none, and a stock status without a
     * mapped colour yields 0.
     */
    fun toModel(product: GetProductQuery.Product): ProductItemModel = ProductItemModel(
        name = product.name,
        text = product.locations.firstOrNull()?.text,
        quantityText = TextWrapper(StringIds.shelfLabel, product.stock.text),
        quantityTextColor = FillLevelMapper.toTextColor(product.stock.status) ?: 0,
        imageUrl = product.image
    )
}
