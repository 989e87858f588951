/*
 * Declares the single store failure case, used when no saved store exists.
 */
package de.braletix.app.domain.store.model

import app.core.result.Failure

sealed class StoreFailure : Failure() {
    object NoSavedStore : StoreFailure()
}
