/*
 * Turns a list of quantified offers into item models, one per offer. Prices are formatted through
 * the injected price mapper and energy labels through the label mapper. Each item is told whether
 * it is the last one in the list.
 */
package app.mapper

import app.content.QuantifiedProductOffersContentElement
import app.feed.items.QuantifiedProductOfferItemModel
import energylabel.EnergyLabelMapper
import price.Network

class OfferListMapper(private val mapEnergyLabel: EnergyLabelMapper,
                      private val mapPrice: Network) {

    fun mapOffers(offers: List<QuantifiedProductOffersContentElement.Offer>, listener: QuantifiedProductOfferItemModel.QuantifiedProductOfferListener):
            List<QuantifiedProductOfferItemModel> {

        // For three offers `lastIndex` is 2, so only the third item is flagged as last. An empty
        // list gives -1, which no index matches.
        val lastIndex = offers.size - 1

        return offers.asSequence()
                .map { it.fragments.quantifiedProductOffer }
                .mapIndexed {index, offer ->
                    QuantifiedProductOfferItemModel(
                            position = index,
                            imageUrl = offer.image,
                            title = offer.title,
                            rating = offer.rating?.toFloat(),
                            priceOld = offer.priceOld,
                            price = offer.formattedPrice?.fragments?.formattedPrice?.let(mapPrice::map),
                            priceInfo = offer.priceInfo,
                            quantity = offer.quantity?.let { "${it}x" },
                            isLastItem = index == lastIndex,
                            targetUrl = offer.target,
                            trackingData = offer.trackingData?.fragments?.trackingData,
                            energyLabel = mapEnergyLabel.map(offer.energyEfficiencyLabel?.fragments?.energyLabel),
                            infoText = offer.infoText,
                            listener = listener)
                }.toList()
    }
}
