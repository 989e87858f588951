/*
 * Forwards every call directly to TrackingPreferences, giving callers the tracking flag, its flow
 * and the offer-permission flag through a repository.
 */
package app.data.settings

import kotlinx.coroutines.flow.Flow

class TrackingRepository(private val local: TrackingPreferences) {

    fun trackingFlow(): Flow<Boolean> = local.observeTracking()

    fun setTrackingEnabled(enabled: Boolean) = local.setTracking(enabled)

    fun isOfferPermissionShown() =
        local.isOfferPermissionShown()

    fun markOfferPermissionShown() = local.markOfferPermissionShown()

    fun clearAll() = local.clearAll()
}
