/*
 * Holds one title-and-image tile and routes two actions. A click sends the tile itself to the tile
 * listener. Favoriting builds a FavoriteData from the content id, both positions and the tracking
 * data, then hands it to the favorization listener.
 */
package app.card.model

import app.content.TrackingData
import app.dashboard.model.FavoriteData
import app.favorite.listener.FavorizationListener

data class TitleImageTileItemModel(
    private val favorizationContentId: String?,
    val isFavorite: Boolean,
    val parentPosition: Int,
    val imageUrl: String,
    val title: String,
    val targetUrl: String?,
    val trackingData: TrackingData?,

    private val listener: TitleImageTileClickListener,
    val itemPosition: Int,
    val favorizationListener: FavorizationListener
) {
    /**
     * Only null counts as absent here, so an empty id still gives true.
     */
    @get:JvmName("hasFavorizationContentId")
    val hasFavorizationContentId = favorizationContentId != null

    private fun buildEvent(contentId: String): FavoriteData {
        return FavoriteData(contentId, itemPosition, parentPosition, trackingData)
    }

    /**
     * Does nothing when the content id is null, so no event is sent.
     */
    fun favorize() {
        favorizationContentId?.let {
            favorizationListener.onFavorize(buildEvent(it))
        }
    }

    fun notifyClick() {
        listener.onTileClick(item = this)
    }

    interface TitleImageTileClickListener {
        fun onTileClick(item: TitleImageTileItemModel)
    }
}
