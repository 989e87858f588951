/*
 * Switches a content item's favorite state and records an analytics event for the change. The
 * current state is read from the favorite repository. The item is then added or removed, and the
 * matching added or removed event is sent with the item's tracking data and positions.
 */
package app.di3

import app.analytics5.TrackingScreen
import app.core.result.Result as DataResult
import app.dashboard.model.FavoriteData
import app.data.favorite.FavoriteRepository
import app.extensions.firstOrNull
import app.tracking3.EventTracker
import app.tracking3.added
import app.tracking3.removed
import de.braletix.app.data.favorite.model.Favorite

class SetFavoriteStatusUseCase(
    private val favoriteRepository: FavoriteRepository,
    private val trackEvent: EventTracker,
) {

    suspend fun setFavoriteStatus(
        favoriteData: FavoriteData,
        trackingScreen: TrackingScreen,
    ): DataResult<Unit> {
        // Only contentId comes from the input, and the same object is passed to both add and
        // remove.
        val placeholder =
            Favorite(pinboardId = "00000000-0000-0000-0000-000000000000", contentId = favoriteData.favorizationId)

        // If no current state can be read, nothing is changed or tracked and success is still
        // returned.
        val isFavorite = favoriteRepository.isFavorite(favoriteData.favorizationId).firstOrNull()
            ?: return DataResult.Success(Unit)

        if (!isFavorite) {
            favoriteRepository.addFavorite(placeholder)
            trackEvent(
                added(trackingScreen.id),
                favoriteData.trackingData,
                favoriteData.getPositions(),
            )
        } else {
            favoriteRepository.removeFavorite(placeholder)
            trackEvent(
                removed(trackingScreen.id),
                favoriteData.trackingData,
                favoriteData.getPositions(),
            )
        }
        return DataResult.Success(Unit)
    }
}
