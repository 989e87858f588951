/*
 * Declares the single store search failure, raised when fetching the selected store fails.
 */
package de.braletix.app.domain.store.failure

import app.core.result.Failure

sealed class StoreSearchFailure : Failure() {
    object FetchSelectedStore : StoreSearchFailure()
}
