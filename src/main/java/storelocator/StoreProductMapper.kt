package storelocator

import app.graphql.GetProductQuery
import app.text.TextWrapper
import availability.toResId
import di.StringIds
import product.ProductItemModel

class StoreProductMapper {

    fun toModel(product: GetProductQuery.Product): ProductItemModel = ProductItemModel(
        title = product.name,
        gtin = product.locations.firstOrNull()?.text,
        shelfLabel = TextWrapper(StringIds.shelfLabel, product.stock.label),
        stockText = product.stock.status.toResId(),
        imageUrl = product.image
    )
}
