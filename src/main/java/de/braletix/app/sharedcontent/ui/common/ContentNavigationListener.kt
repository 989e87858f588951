/*
 * Callbacks from shared content to its host: opening a URL, and showing the add-product dialog for
 * the given products.
 */
package de.braletix.app.sharedcontent.ui.common

import app.common.QuantityProduct
import de.braletix.app.shared.shop.AddProductAction

interface ContentNavigationListener {
    fun openUrl(url: String)

    fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>)
}
