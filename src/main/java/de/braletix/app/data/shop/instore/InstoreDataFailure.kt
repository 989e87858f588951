/*
 * Closed set of in-store data failures, each a singleton Failure subclass. Callers can match them
 * exhaustively with when, and equality needs no instance data.
 */
package de.braletix.app.data.shop.instore

import app.core.result.Failure

sealed class InstoreDataFailure : Failure() {

    object GetInstoreAvailability : InstoreDataFailure()
    object GetStoreSections : InstoreDataFailure()
    object GetStoreServiceSections : InstoreDataFailure()
    object GetProduct : InstoreDataFailure()
    object StoreSectionSuggestions : InstoreDataFailure()
    object SearchStoreSections : InstoreDataFailure()
    object NoStoreSectionFound : InstoreDataFailure()
}
