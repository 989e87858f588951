/*
 * Models a product tile that can be clicked, scrolled and marked as a favorite, and sends each
 * action to one of three listeners given at construction. The id stays private and is used only to
 * build the FavoriteData handed to the favorization listener.
 */
package app.feed.items

import app.dashboard.model.FavoriteData
import app.favorite.listener.FavorizationListener
import app.favorite.state.ListItem
import app.content.TrackingData

class FavorizableItemModel(
    val selected: Boolean,
    private val id: String?,
    val width: Int,
    val height: Int,
    val imageUrl: String,
    val title: String,
    val subtitle: String?,
    val price: String?,
    val linkTitle: String?,
    val linkUrl: String?,
    val favorized: Boolean,
    val badge: String?,
    val trackingData: TrackingData?,
    private val clickListener: ClickListener,
    private val scrollListener: ScrollListener,
    private val favorizationListener: FavorizationListener,
) : ListItem {
    override val viewType = ListItem.ViewTypes.favorizableItem()
    val hasSubtitle = !subtitle.isNullOrBlank()
    val hasLink = !linkTitle.isNullOrBlank()
    val hasPrice = !id.isNullOrBlank()

    private fun createProductLink(id: String) = FavoriteData(id, height, width, trackingData)

    fun favorizeProduct() {
        // With no id no FavoriteData can be built, so the call is dropped; a blank id is not null
        // and still goes through.
        if (id != null) {
            favorizationListener.onFavorize(createProductLink(id))
        }
    }

    fun clickProduct() {
        clickListener.onProductClick(this)
    }

    fun scrollProduct() {
        scrollListener.onProductScroll(this)
    }

    interface ClickListener {
        fun onProductClick(model: FavorizableItemModel)
    }

    interface ScrollListener {
        fun onProductScroll(model: FavorizableItemModel)
    }
}
