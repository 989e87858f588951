/*
 * Describes an image page card with an optional chip, title and description, and derives
 * visibility flags and a line limit from its constructor values. Clicks and scrolls pass the model
 * itself to its listeners. Favoriting turns the private content id into a FavoriteData request
 * together with the positions and tracking data.
 */
package app.card.model

import chips.ChipModel
import app.favorite.listener.FavorizationListener
import app.dashboard.model.FavoriteData
import app.content.TrackingData

data class ImageCardPageItemModel(
    val chip: ChipModel?,
    val description: String?,
    private val favorizationContentId: String?,
    val imageUrl: String,
    @get:JvmName("getFavorizationValue")
    val isFavorite: Boolean,
    val itemPosition: Int,
    val parentPosition: Int,
    val targetUrl: String?,
    val title: String?,
    val trackingData: TrackingData?,
    private val unlimitedDescription: Boolean,
    private val clickListener: ImageCardPageItemModel.ClickListener,
    private val scrollListener: ImageCardPageItemModel.ScrollListener,
    private val favorizationListener: FavorizationListener
) {

    /**
     * The JvmName annotations rename the generated getters, so Java or binding code reads this
     * flag through getVisible rather than getHasChip.
     */
    @get:JvmName("getVisible")
    val hasChip = chip != null
    @get:JvmName("getTitleVisible")
    val hasTitle = !title.isNullOrBlank()
    @get:JvmName("getDescriptionVisible")
    val hasDescription = !description.isNullOrBlank()
    @get:JvmName("getTitleOrDescriptionVisible")
    val hasTitleOrDescription = hasTitle || hasDescription

    @get:JvmName("getFavorizationContent")
    val hasFavorizationContent = !favorizationContentId.isNullOrBlank()

    /**
     * Three lines by default; with unlimitedDescription set, the limit becomes Int.MAX_VALUE,
     * which in effect removes the cap.
     */
    val descriptionLines = if (unlimitedDescription) Int.MAX_VALUE else 3

    private fun createFavorizationRequest(favorizationId: String): FavoriteData {
        return FavoriteData(favorizationId, itemPosition, parentPosition, trackingData)
    }

    /**
     * A null content id makes this call a no-op.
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

        fun onClick(model: ImageCardPageItemModel)

    }

    interface ScrollListener {

        fun onScrolled(model: ImageCardPageItemModel)

    }

}
