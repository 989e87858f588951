/*
 * Groups the tiles of one feed row with their position and tracking data. tileSpacing is read from
 * getScreenHeight once, when the model is built.
 */
package app.feed.items

import app.card.model.TitleImageTileItemModel
import app.content.TrackingData
import app.ui.extensions.getScreenHeight
import app.favorite.state.ListItem

data class TitleImageTilesItemModel(
    val position: Int,
    val trackingData: TrackingData?,
    val tiles: List<TitleImageTileItemModel>
) : ListItem {

    val tileSpacing = getScreenHeight()
    override val viewType = ListItem.ViewTypes.titleImageTiles
}
