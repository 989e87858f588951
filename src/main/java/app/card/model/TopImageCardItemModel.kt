/*
 * Holds the display data for one top-image card and forwards its three events, click, scroll and
 * favorite, each to its own private listener. Favoriting packs the content id, item position,
 * parent position and tracking data into a FavoriteData before passing it on.
 */
package app.card.model

import app.content.TrackingData
import app.dashboard.model.FavoriteData
import app.favorite.listener.FavorizationListener
import app.imaging.ImageSource

data class TopImageCardItemModel(
    val centerImageUrl: String?,
    val chipIconUrl: String?,
    val chipTitle: String?,
    private val favorizationContentId: String?,
    val hasIcon: Boolean,
    val iconUrl: String?,
    val image: ImageSource,
    val isFavorite: Boolean,
    val itemPosition: Int,
    val parentPosition: Int,
    val targetUrl: String?,
    val teaserText: String,
    val title: String,

    val trackingData: TrackingData?,

    private val clickListener: TopImageCardClickListener,
    private val scrollListener: TopImageCardScrollListener,
    private val favorizationListener: FavorizationListener
) {
    /**
     * Computed once from the constructor value. A null or blank URL gives false.
     */
    val hasCenterImageUrl = !centerImageUrl.isNullOrBlank()

    val hasChipTitle = !chipTitle.isNullOrBlank()

    /**
     * Blank ids count as absent here. A blank but non-null id therefore gives false, while
     * favorize still sends an event for it.
     */
    val hasFavorizationContentId = !favorizationContentId.isNullOrBlank()

    private fun buildEvent(contentId: String): FavoriteData {
        return FavoriteData(contentId, itemPosition, parentPosition, trackingData)
    }

    /**
     * Skips the listener only when the content id is null.
     */
    fun favorize() {
        favorizationContentId?.let {
            favorizationListener.onFavorize(buildEvent(it))
        }
    }

    fun notifyClick() {
        clickListener.onTopImageCardClick(this)
    }

    fun notifyScroll() {
        scrollListener.onTopImageCardScroll(this)
    }

    interface TopImageCardClickListener {
        fun onTopImageCardClick(item: TopImageCardItemModel)
    }

    interface TopImageCardScrollListener {
        fun onTopImageCardScroll(item: TopImageCardItemModel)
    }
}
