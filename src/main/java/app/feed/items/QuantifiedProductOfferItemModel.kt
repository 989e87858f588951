/*
 * Describes one product offer row with price, quantity and rating in a feed list. The flags are
 * computed once from the constructor values, so copy() recomputes them while equals ignores them.
 * click() hands the model to the supplied listener.
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import app.favorite.state.ListItem.ViewTypes
import energylabel.EnergyLabel
import price.Price

data class QuantifiedProductOfferItemModel(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val rating: Float?,
    val priceOld: String?,
    val price: Price?,
    val priceInfo: String?,
    val quantity: String?,
    val isLastItem: Boolean,
    val targetUrl: String?,
    val trackingData: TrackingData?,
    val energyLabel: EnergyLabel?,
    val infoText: String?,
    val listener: QuantifiedProductOfferListener,
) : ListItem {

    override val viewType: Int = ViewTypes.quantifiedProductOffer()

    @get:JvmName("hasRating")
    val hasRating: Boolean = rating != null

    /**
     * Blank strings count as missing here, while hasQuantity and hasInfoText only check for null,
     * so an empty quantity still gives true.
     */
    @get:JvmName("hasPriceOld")
    val hasPriceOld: Boolean = !priceOld.isNullOrBlank()

    @get:JvmName("hasPriceInfo")
    val hasPriceInfo: Boolean = !priceInfo.isNullOrBlank()

    @get:JvmName("hasQuantity")
    val hasQuantity: Boolean = quantity != null

    @get:JvmName("hasPrice")
    val hasPrice: Boolean = price != null

    @get:JvmName("hasInfoText")
    val hasInfoText: Boolean = infoText != null

    fun click() = listener.onClick(this)

    interface QuantifiedProductOfferListener {
        fun onClick(item: QuantifiedProductOfferItemModel)
    }
}
