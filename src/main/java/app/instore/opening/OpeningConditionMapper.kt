/*
 * Turns a query result for a store's opening info into a StoreStatus. Only a successful result is
 * read: its status picks Open or Closed, and both carry the same two texts. Any other result
 * becomes EmptyStatus.
 */
package app.instore.opening

import app.core.result.Result as Result2
import app.stores.GetOpeningConditionsQuery.OpeningInfo
import app.status2.StoreStatus
import de.braletix.app.data.graphql.type.OpenClosedStatus

class OpeningConditionMapper {

    private fun toOpeningState(openingInfo: OpeningInfo): StoreStatus {
        // Only OPEN maps to Open, so every other status value falls to Closed.
        return when (openingInfo.status) {
            OpenClosedStatus.OPEN -> StoreStatus.Open(
                openingInfo.statusText,
                openingInfo.nextStatusChangeText
            )
            else -> StoreStatus.Closed(
                openingInfo.statusText,
                openingInfo.nextStatusChangeText
            )
        }
    }

    fun mapOpeningCondition(openingCondition: Result2<OpeningInfo>): StoreStatus {
        return when (openingCondition) {
            is Result2.Success -> toOpeningState(openingCondition.data)
            else -> StoreStatus.EmptyStatus
        }
    }
}
