package app.product

import app.common.QuantityProduct

/**
 * The products of a screen's last add-product request, which the progress dialog's retry sends
 * again; empty until the first request.
 */
class ProductsOf : AbstractList<QuantityProduct>() {

    private var products: List<QuantityProduct> = emptyList()

    override val size: Int
        get() = products.size

    override fun get(index: Int): QuantityProduct = products[index]

    fun replace(items: List<QuantityProduct>) {
        products = items
    }
}
