/*
 * Classifies content as not favorable when it has no id, favored when any favorite shares its
 * contentId, otherwise unfavored.
 */
package app.content.mapper

import app.favorite.state.FavoriteState
import de.braletix.app.data.favorite.model.Favorite

class FavoriteStateMapper {

    fun findFavoriteState(contentId: String?, favorites: List<Favorite>): FavoriteState =
        when {
            contentId == null -> FavoriteState.NOT_FAVORABLE
            favorites.any { it.contentId == contentId } -> FavoriteState.FAVORED
            else -> FavoriteState.UNFAVORED
        }
}
