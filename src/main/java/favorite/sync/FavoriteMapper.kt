/*
 * Turns fetched pinboards into Favorite records, keeping items only from the pinboard whose id
 * equals one fixed constant.
 */
package favorite.sync

import app.pinboard.GetPinboardsQuery
import de.braletix.app.data.favorite.model.Favorite

class FavoriteMapper {

    /**
     * Each item of a kept pinboard becomes one Favorite; if no pinboard matches, the result is an
     * empty list.
     */
    fun collectFavorites(pinboards: List<GetPinboardsQuery.Pinboard>): List<Favorite> =
        pinboards
            .filter { isFavoritePinboard(it.id) }
            .flatMap { pinboard -> pinboard.items.map { Favorite(pinboard.id, it.contentId) } }

    private fun isFavoritePinboard(pinboardId: String) =
        pinboardId == INITIAL_PINBOARD_GUID

    companion object {
        private const val INITIAL_PINBOARD_GUID = "00000000-0000-0000-0000-000000000000"
    }

}
