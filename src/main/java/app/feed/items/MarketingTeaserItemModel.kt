/*
 * Describes a marketing teaser row in a feed list and derives visibility flags from its optional
 * texts and image. Clicks are not handled here: each click method passes the model itself to the
 * MarketingTeaserListener given at construction.
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import app.favorite.state.ListItem.ViewTypes

data class MarketingTeaserItemModel(
    val closeableId: String?,
    val description: String?,
    val descriptionTargetUrl: String?,
    val height: Int,
    val imageUrl: String?,
    val marginHorizontal: Int,
    val position: Int,
    val targetUrl: String?,
    val title: String?,
    val trackingData: TrackingData?,
    val width: Int,
    val listener: MarketingTeaserListener,
) : ListItem {

    /**
     * Blank values count as missing here, so a closeable id of only spaces gives false.
     */
    @get:JvmName("hasCloseableId")
    val hasCloseableId = !closeableId.isNullOrBlank()

    @get:JvmName("hasImageUrl")
    val hasImageUrl = !imageUrl.isNullOrBlank()

    @get:JvmName("hasTitle")
    val hasTitle = !title.isNullOrBlank()

    @get:JvmName("hasDescription")
    val hasDescription = !description.isNullOrBlank()

    // Content is only shown with an image and at least a title or a description
    @get:JvmName("hasContent")
    val hasContent = (hasTitle || hasDescription) && hasImageUrl

    override val viewType: Int = ViewTypes.marketingTeaser()

    fun clickPrimary() = listener.onPrimaryClick(this)

    fun clickSecondary() = listener.onTertiaryClick(this)

    fun clickTertiary() = listener.onSecondaryClick(this)

    /**
     * Implemented by whoever builds the model; it receives the whole item, so it can read
     * targetUrl, descriptionTargetUrl or trackingData.
     */
    interface MarketingTeaserListener {
        fun onPrimaryClick(item: MarketingTeaserItemModel)
        fun onSecondaryClick(item: MarketingTeaserItemModel)
        fun onTertiaryClick(item: MarketingTeaserItemModel)
    }
}
