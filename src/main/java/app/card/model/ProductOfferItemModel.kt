/*
 * Holds the data for one product offer entry: its position in its parent and in the list, plus
 * flags that say which optional parts are present. Clicks and scrolls go to two listeners that are
 * required, so notifyClick and notifyScroll always reach a listener.
 */
package app.card.model

import app.content.TrackingData
import energylabel.EnergyLabel
import app.text.TextUtils
import price.Price

data class ProductOfferItemModel(
    val parentPosition: Int,
    val itemPosition: Int,
    val imageUrl: String,
    val title: String,
    val price: Price?,
    val priceOld: String?,
    val priceInfo: String?,
    val targetUrl: String?,
    val trackingData: TrackingData?,
    val rating: Float?,
    val energyLabel: EnergyLabel?,
    val infoText: String?,
    private val clickListener: ProductOfferClickListener,
    private val scrollListener: ProductOfferScrollListener
) {

    /**
     * The generated data-class equals and hashCode include the private listeners, while these has
     * flags are body properties and are left out.
     */
    @get:JvmName("hasPrice")
    val hasPrice = price != null

    /**
     * Both null and blank count as missing, judged by TextUtils.isBlank.
     */
    @get:JvmName("hasPriceOld")
    val hasPriceOld = !(priceOld == null || TextUtils.isBlank(priceOld))

    /**
     * Uses the same null-or-blank rule as hasPriceOld.
     */
    @get:JvmName("hasPriceInfo")
    val hasPriceInfo = !(priceInfo == null || TextUtils.isBlank(priceInfo))

    @get:JvmName("hasRating")
    val hasRating = rating != null

    /**
     * Only null counts as missing, so blank info text still gives true.
     */
    @get:JvmName("hasInfoText")
    val hasInfoText = infoText != null

    fun notifyClick() {
        clickListener.onProductClick(this)
    }

    fun notifyScroll() {
        scrollListener.onProductScroll(this)
    }

    interface ProductOfferClickListener {
        fun onProductClick(product: ProductOfferItemModel)
    }

    interface ProductOfferScrollListener {
        fun onProductScroll(product: ProductOfferItemModel)
    }
}
