/*
 * Data-free shop failure cases; GetProductsForCookieUseCase returns NoCookieFound when the
 * requested cookie is absent.
 */
package de.braletix.app.domain.shop.failure

import app.core.result.Failure

sealed class ShopFailure : Failure() {
    object NoProductUrl : ShopFailure()
    object NoCookieFound : ShopFailure()
}
