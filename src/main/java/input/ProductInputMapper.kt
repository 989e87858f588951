package input

import app.common.QuantityProduct
import app.input2.ProductInput

/** Turns chosen products into the shopping-list mutation's inputs, in the same order. */
class ProductInputMapper {
    operator fun invoke(products: List<QuantityProduct>): List<ProductInput> =
        products.map { ProductInput(it.productId, it.quantity) }
}
