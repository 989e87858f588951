/*
 * Keeps the connectivity stream it receives at construction in a private field for the handler's
 * own use.
 */
package app.modules2

import connectivity.StreamConnectivity
import app.data.store.StoreRepository
import app.instore.opening.OpeningConditionMapper

class MapConditionHandler(
    mapConditionDomainModel: OpeningConditionMapper,
    storeRepository: StoreRepository,
    streamConnectivity: StreamConnectivity
) {
    private val connectivity = streamConnectivity
}
