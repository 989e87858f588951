/*
 * Turns the offers of a thread detail into product item models, one per offer in input order, all
 * sharing the given listener. Each offer is read through its quantifiedProductOffer fragment, and
 * the injected mappers convert its price and energy label.
 */
package offer.mapping

import app.graphql.GetThreadDetailQuery
import app.thread.message.ThreadMessageItem
import energylabel.EnergyLabelMapper
import price.Network

class OfferMapper(
  private val mapPrice: Network,
  private val mapEnergyLabel: EnergyLabelMapper,
) {

  fun mapOffers(
    offers: List<GetThreadDetailQuery.Offer>,
    listener: ThreadMessageItem.ItemListener,
  ): List<ThreadMessageItem.ThreadMessageProductItemModel> {
    return offers
      .asSequence()
      .map { offer -> offer.fragments.quantifiedProductOffer }
      .map { productOffer ->
        ThreadMessageItem.ThreadMessageProductItemModel(
          productId = productOffer.productId,
          energyLabel = mapEnergyLabel.map(productOffer.energyEfficiencyLabel?.fragments?.energyLabel),
          infoText = productOffer.infoText,
          imageUrl = productOffer.image,
          title = productOffer.title,
          rating = productOffer.rating?.toFloat(),
          priceOld = productOffer.priceOld,
          price = productOffer.formattedPrice?.let { mapPrice.map(it.fragments.formattedPrice) },
          priceInfo = productOffer.priceInfo,
          quantity = productOffer.quantity,
          quantityText = "${productOffer.quantity}x",
          targetUrl = productOffer.target,
          trackingData = productOffer.trackingData?.fragments?.trackingData,
          listener = listener,
        )
      }
      .toList()
  }
}
