/*
 * Turns a title image tiles element into a TitleImageTilesItemModel with one
 * TitleImageTileItemModel per tile, in order. mapTiles passes mapTile the group position, the tile
 * index, the favorites list and both listeners. mapTile then reads the tile's own fields and
 * resolves its favorite flag through FavoriteStateMapper.
 */
package app.mapper

import app.card.model.TitleImageTileItemModel
import app.content.TitleImageTilesContentElement
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.TitleImageTilesItemModel
import de.braletix.app.data.favorite.model.Favorite

class TileGroupMapper(private val mapFavoriteState: FavoriteStateMapper) {

    private fun mapTile(groupPosition: Int,
                        position: Int,
                        tile: TitleImageTilesContentElement.Tile,
                        favorites: List<Favorite>,
                        listener: TitleImageTileItemModel.TitleImageTileClickListener,
                        favorizationListener: FavorizationListener) = with(tile) {
        // isFavorite is true only when the looked-up state is FavoriteState.FAVORED. Tracking data
        // is null when the tile has none.
        TitleImageTileItemModel(
                favorizationContentId = favorizationContentId,
                isFavorite = mapFavoriteState.findFavoriteState(favorizationContentId, favorites) == FavoriteState.FAVORED,
                parentPosition = groupPosition,
                imageUrl = image,
                title = title,
                targetUrl = target,
                trackingData = trackingData?.fragments?.trackingData,
                listener = listener,
                itemPosition = position,
                favorizationListener = favorizationListener
        )
    }

    /**
     * The element's tracking data goes on the group model, while each tile carries its own. For
     * tiles at indices 0 to n-1, itemPosition equals the index and parentPosition equals position.
     */
    fun mapTiles(position: Int,
                 element: TitleImageTilesContentElement,
                 favorites: List<Favorite>,
                 listener: TitleImageTileItemModel.TitleImageTileClickListener,
                 favorizationListener: FavorizationListener): TitleImageTilesItemModel = TitleImageTilesItemModel(
            position = position,
            trackingData = element.trackingData?.fragments?.trackingData,
            tiles = element.tiles.mapIndexed { internalPosition, tile ->
                mapTile(
                        position,
                        internalPosition,
                        tile,
                        favorites,
                        listener,
                        favorizationListener
                )
            }
    )
}
