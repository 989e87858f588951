/*
 * Singleton failures for store lookup and selection; because the class is sealed, a when over them
 * can be exhaustive.
 */
package de.braletix.app.data.storesearch

import app.core.result.Failure

sealed class StoreSearchDataFailure : Failure() {
    object StoreNotFound : StoreSearchDataFailure()

    object NoStoreSelected : StoreSearchDataFailure()
    object GetStoreByZipCode : StoreSearchDataFailure()

    object SetStore : StoreSearchDataFailure()
}
