/*
 * Describes an image card with an optional bottom strip made of an image, a title and a subtitle,
 * and derives its visibility flags from which strip fields are non-blank. Click and scroll events
 * pass the model itself to its listeners. favorize builds a FavoriteData request from the private
 * content id plus the positions and tracking data.
 */
package app.card.model

import app.favorite.listener.FavorizationListener
import app.dashboard.model.FavoriteData
import app.content.TrackingData

data class BottomInfoImageCardItemModel(
    val bottomImageUrl: String?,
    val bottomSubtitle: String?,
    val bottomTitle: String?,
    private val favorizationContentId: String?,
    val imageUrl: String,
    val isFavorite: Boolean,
    val itemPosition: Int,
    val parentPosition: Int,
    val targetUrl: String?,
    val title: String?,
    val trackingData: TrackingData?,
    private val clickListener: BottomInfoImageCardItemModel.ClickListener,
    private val scrollListener: BottomInfoImageCardItemModel.ScrollListener,
    private val favorizationListener: FavorizationListener
) {

    init {
        title?.isBlank()
    }

    @get:JvmName("hasBottomImageUrl")
    val hasBottomImageUrl = !bottomImageUrl.isNullOrBlank()
    @get:JvmName("hasBottomTitle")
    val hasBottomTitle = !bottomTitle.isNullOrBlank()
    @get:JvmName("hasBottomSubtitle")
    val hasBottomSubtitle = !bottomSubtitle.isNullOrBlank()
    /**
     * True when at least one of the three bottom fields is present; for example, a bottom image
     * url alone makes this true while hasBottomText stays false.
     */
    @get:JvmName("hasMissingBottomText")
    val hasMissingBottomText = hasBottomImageUrl || hasBottomTitle || hasBottomSubtitle

    @get:JvmName("hasBottomText")
    val hasBottomText = hasBottomTitle || hasBottomSubtitle
    @get:JvmName("hasBottomTitleAndSubtitle")
    val hasBottomTitleAndSubtitle = hasBottomTitle && hasBottomSubtitle

    /**
     * Checks only for null, so a blank id still counts as content here.
     */
    @get:JvmName("hasFavorizationContent")
    val hasFavorizationContent = favorizationContentId != null

    private fun createFavorizationRequest(favorizationId: String): FavoriteData {
        return FavoriteData(favorizationId, itemPosition, parentPosition, trackingData)
    }


    /**
     * Does nothing when the content id is null; otherwise the favorization listener receives the
     * request built from that id.
     */
    fun favorize() {
        favorizationContentId
            ?.let(::createFavorizationRequest)
            ?.let(favorizationListener::onFavorize)
    }

    fun onClick() {
        clickListener.onClick(this)
    }

    fun onScrolled() {
        scrollListener.onScrolled(this)
    }

    interface ClickListener {

        fun onClick(model: BottomInfoImageCardItemModel)

    }

    interface ScrollListener {

        fun onScrolled(model: BottomInfoImageCardItemModel)

    }

}
