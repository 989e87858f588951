/*
 * Image search result that is also a StyleConfig; clicks go to its Listener, and favoriting goes
 * to the FavorizationListener only when a content id exists.
 */
package app.style.config

import app.content.TrackingData
import app.dashboard.model.FavoriteData
import app.favorite.listener.FavorizationListener

data class TopImageSearchElementItemModel(
    val horizontalPosition: Int,
    val imageUrl: String,
    val teaserText: String?,
    val title: String,
    private val favorizationContentId: String?,
    val isFavorite: Boolean,
    val targetUrl: String?,
    val trackingData: TrackingData?,
    val verticalPosition: Int,
    private val listener: Listener,
    private val favorizationListener: FavorizationListener
) : StyleConfig {

    override fun getStyleId(): Int = StyleConfig.defaults.defaultStyle

    /**
     * Computed once at construction; true means favorize() will send an event.
     */
    val hasFavorizationContentId: Boolean = favorizationContentId != null

    fun onClick() {
        listener.onClick(this)
    }

    fun favorize() {
        // With a null id this does nothing, so no event is sent.
        favorizationContentId?.let {
            favorizationListener.onFavorize(buildFavorization(it))
        }
    }

    private fun buildFavorization(favorizationId: String) =
        FavoriteData(favorizationId, -1, -1, null)

    interface Listener {

        fun onClick(item: TopImageSearchElementItemModel)
    }
}
