/*
 * Streams whether the shopping list is available by pairing the feature toggle's stream with the
 * repository's nearby-stores check into a ShoppingListAvailability.
 */
package app.di5

import app.data.shopping.ShoppingListRepository
import app.extensions.unwrapAsFlow
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class StreamShoppingListAvailabilityUseCase internal constructor(
    private val featureToggle: FeatureToggle,
    private val shoppingListRepository: ShoppingListRepository
) {

    operator fun invoke(): Flow<ShoppingListAvailability> {
        val featureToggleAdapter = featureToggle.streamShoppingListAvailabilityActive()
        val hasNearbyStoresFlow = unwrapAsFlow { shoppingListRepository.hasNearbyStores() }
        // combine emits nothing until both flows have emitted once, then emits a new value
        // whenever either side changes, reusing the latest value of the other.
        return combine(
            featureToggleAdapter,
            hasNearbyStoresFlow
        ) { featureToggleActive, hasNearbyStores ->
            ShoppingListAvailability(
                featureToggleActive,
                hasNearbyStores
            )
        }
    }
}
