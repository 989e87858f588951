/*
 * Reduces product item models to productId and quantity pairs. Items without a productId are
 * dropped, and a missing quantity defaults to 1.
 */
package offer.mapping

import app.common.QuantityProduct
import app.thread.message.ThreadMessageItem

class ProductMapper {

  fun mapProducts(products: List<ThreadMessageItem.ThreadMessageProductItemModel>): List<QuantityProduct> {
    return products
      .mapNotNull { product ->
        val productId = product.productId ?: return@mapNotNull null
        QuantityProduct(
          quantity = product.quantity ?: 1,
          productId = productId,
        )
      }
  }

  companion object
}
