/*
 * Two singleton failure cases under a sealed purchase failure type.
 */
package de.braletix.app.data.purchase

import app.core.result.Failure

sealed class PurchaseFailure : Failure() {
    object GetPurchases : PurchaseFailure()
    object GetPurchaseDetail : PurchaseFailure()
}
