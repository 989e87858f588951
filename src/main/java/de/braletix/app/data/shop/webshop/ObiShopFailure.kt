/*
 * Closed set of three singleton failure objects extending the core Failure type.
 */
package de.braletix.app.data.shop.webshop

import app.core.result.Failure

sealed class ObiShopFailure : Failure() {
    object InvalidResponse : ObiShopFailure()
    object NoCredentials : ObiShopFailure()
    object UpdateStoreId : ObiShopFailure()
}
