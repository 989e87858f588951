/*
 * Wraps a product offers element into one list item holding one model per offer. Each offer model
 * carries the shared parent position, its own index, the injected price and energy label mappings,
 * and the same click and scroll listeners.
 */
package app.mapper

import app.card.model.ProductOfferItemModel
import app.content.ProductOffersContentElement
import app.feed.items.ProductOffersItemModel
import energylabel.EnergyLabelMapper
import price.Network

class ProductListMapper(private val mapPrice: Network,
                        private val mapEnergyLabel: EnergyLabelMapper) {

    /**
     * Builds one offer model. `position` is the offer's index within its element and
     * `parentPosition` is the element's position, so together they locate the offer in the feed.
     */
    private fun mapOffer(parentPosition: Int, position: Int, offer: ProductOffersContentElement.Offer, clickListener: ProductOfferItemModel.ProductOfferClickListener, scrollListener: ProductOfferItemModel.ProductOfferScrollListener): ProductOfferItemModel {
        return ProductOfferItemModel(
                parentPosition = parentPosition,
                itemPosition = position,
                imageUrl = offer.image,
                title = offer.title,
                price = offer.formattedPrice?.let { mapPrice.map(it.fragments.formattedPrice) },
                priceOld = offer.priceOld,
                priceInfo = offer.priceInfo,
                targetUrl = offer.target,
                trackingData = offer.trackingData?.fragments?.trackingData,
                rating = offer.rating?.toFloat(),
                energyLabel = mapEnergyLabel.map(offer.energyEfficiencyLabel?.fragments?.energyLabel),
                infoText = offer.infoText,
                clickListener = clickListener,
                scrollListener = scrollListener)
    }

    fun map(parentPosition: Int, element: ProductOffersContentElement, clickListener: ProductOfferItemModel.ProductOfferClickListener, scrollListener: ProductOfferItemModel.ProductOfferScrollListener): ProductOffersItemModel {
        // All offers go into a single ProductOffersItemModel. Indices start at 0 for each element,
        // and an element without offers yields an item with an empty list.
        return ProductOffersItemModel(element.offers.mapIndexed { index, offer ->
             mapOffer(parentPosition, index, offer, clickListener, scrollListener)
        })
    }
}
