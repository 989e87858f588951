/*
 * Drops elements lacking the top-image fragment, then numbers the remaining ones so that tiles
 * fill each row left to right. Every tile carries both listeners, so clicks and favourite toggles
 * go back to the caller.
 */
package app.search.map

import app.favorite.listener.FavorizationListener
import app.search.popular.ContentSearchQuery
import app.style.config.StyleConfig
import app.style.config.TopImageSearchElementItemModel
import de.braletix.app.data.favorite.model.Favorite

/** Search results as tiles of a two-column grid, marked as favourite when the account pinned their content. */
class MapSearchElements {
    fun mapElements(
        elements: List<ContentSearchQuery.Element>,
        favorites: List<Favorite>,
        listener: TopImageSearchElementItemModel.Listener,
        favorizationListener: FavorizationListener,
    ): List<StyleConfig> {
        // A set makes each favourite check a lookup instead of a scan of the list, and duplicate
        // content ids collapse into one.
        val favoriteIds = favorites.map { it.contentId }.toSet()
        // Indexes count only the kept elements, so a skipped element leaves no gap. For example,
        // index 5 gives horizontalPosition 1 and verticalPosition 2, the right tile of the third
        // row.
        return elements.mapNotNull { it.fragments.topImageSearchElement }.mapIndexed { index, element ->
            TopImageSearchElementItemModel(
                horizontalPosition = index % 2,
                imageUrl = element.image,
                teaserText = element.teaserText,
                title = element.title,
                favorizationContentId = element.favorizationContentId,
                isFavorite = element.favorizationContentId in favoriteIds,
                targetUrl = element.target,
                trackingData = element.trackingData?.fragments?.trackingData,
                verticalPosition = index / 2,
                listener = listener,
                favorizationListener = favorizationListener,
            )
        }
    }
}
