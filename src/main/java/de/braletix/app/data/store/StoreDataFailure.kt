package de.braletix.app.data.store

import de.braletix.app.data.graphql.type.StoreFlowAction
import app.core.result.Failure

/**
 * Sealed, so a when over these failures can cover every case without an else. The parameterless
 * cases are single objects. GetStoreIds is a data class, so two failures with equal filters
 * compare equal.
 */
sealed class StoreDataFailure : Failure() {

    /** Failure returned when an error occurs when retrieving a store **/
    object GetStore : StoreDataFailure()

    /** Failure returned when an error occurs when retrieving store ids with a filter applied **/
    data class GetStoreIds(val filter: StoreFlowAction) : StoreDataFailure()

    /** Failure returned when an error occurs when retrieving all stores **/
    object GetStores : StoreDataFailure()

    /** Failure returned when an error occurs when retrieving stores with their distance to the user's store **/
    object GetStoresWithDistanceToUserStore : StoreDataFailure()

    /** Failure returned when the requested store and the stored store are not the same **/
    object UnmatchingStore : StoreDataFailure()

    /** Failure returned for invalid json **/
    object InvalidJson : StoreDataFailure()

    /** Failure returned when no store is saved **/
    object NoSavedStore : StoreDataFailure()

    /** Failure returned when an error occurs when loading the full store **/
    object GetFullStore : StoreDataFailure()

    /** Failure returned when an error occurs when loading the opening info **/
    object GetOpeningInfo : StoreDataFailure()

    /** Failure returned when no opening info is saved **/
    object NoSavedOpeningInfo : StoreDataFailure()

    /** Failure returned when an error occurs when loading the opening condition of the store **/
    object GetOpeningCondition : StoreDataFailure()
}
