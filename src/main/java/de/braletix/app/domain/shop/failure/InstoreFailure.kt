/*
 * Failure cases for in-store features; NoStoreMap carries the affected store id.
 */
package de.braletix.app.domain.shop.failure

import app.core.result.Failure

sealed class InstoreFailure : Failure() {
    data class NoStoreMap(val storeId: String) : InstoreFailure()
}
