/*
 * Turns attributed list items into favorizable item models. Each item is marked favored only when
 * the injected FavoriteStateMapper reports FAVORED for its content id among the given favorites.
 * Item positions come from the list index. One set of click, scroll and favorization listeners is
 * shared by every item.
 */
package app.mapper

import app.content.AttributedListContentElement
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.FavorizableItemModel
import de.braletix.app.data.favorite.model.Favorite

class FavoriteItemMapper(private val mapFavoriteState: FavoriteStateMapper) {

    /**
     * Reads at most the first two attributes by index with `getOrNull`. An item with fewer
     * attributes gets nulls in those fields instead of throwing. Every item is built with
     * `selected` set to true and uses its target as the badge.
     */
    private fun mapItem(parentPosition: Int, position: Int, item: AttributedListContentElement.Item, favorites: List<Favorite>, clickListener: FavorizableItemModel.ClickListener, scrollListener: FavorizableItemModel.ScrollListener, favorizationListener: FavorizationListener): FavorizableItemModel {
        return FavorizableItemModel(
                favorized = mapFavoriteState.findFavoriteState(item.favorizationContentId, favorites) == FavoriteState.FAVORED,
                id = item.favorizationContentId,
                width = parentPosition,
                height = position,
                imageUrl = item.image,
                title = item.title,
                subtitle = item.attributes.getOrNull(0)?.fragments?.contentAttribute?.icon,
                price = item.attributes.getOrNull(0)?.fragments?.contentAttribute?.title,
                linkTitle = item.attributes.getOrNull(1)?.fragments?.contentAttribute?.icon,
                linkUrl = item.attributes.getOrNull(1)?.fragments?.contentAttribute?.title,
                selected=true,
                badge = item.target,
                trackingData = item.trackingData?.fragments?.trackingData,
                clickListener = clickListener,
                scrollListener = scrollListener,
                favorizationListener = favorizationListener)
    }

    fun map(parentPosition: Int, items: List<AttributedListContentElement.Item>, favorites: List<Favorite>, listener: FavorizableItemModel.ClickListener, scrollListener: FavorizableItemModel.ScrollListener, favorizationListener: FavorizationListener): List<FavorizableItemModel> {
        // The index restarts at 0 on each call while `parentPosition` stays the same for all
        // items. An empty item list gives an empty result.
        return items.mapIndexed { index, item ->
            mapItem(parentPosition, index, item, favorites, listener, scrollListener, favorizationListener)
        }
    }
}
