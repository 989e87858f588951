package offer.mapping

import app.graphql.GetThreadDetailQuery
import app.thread.message.ThreadMessageItem
import energylabel.EnergyLabelMapper
import price.Network

class OfferMapper(
  private val mapPrice: Network,
  private val mapEnergyLabel: EnergyLabelMapper,
) {

  /**
   * Produces exactly one item per offer, in input order; nothing is filtered out.
   */
  fun mapOffers(
    offers: List<GetThreadDetailQuery.Offer>,
    listener: ThreadMessageItem.ItemListener,
  ): List<ThreadMessageItem.ProductItem> {
    return offers
      .asSequence()
      .map { offer -> offer.fragments.productOffer }
      .map { productOffer ->
        ThreadMessageItem.ProductItem(
          productId = productOffer.productId,
          energyLabelText = mapEnergyLabel.map(productOffer.energyEfficiencyLabel?.fragments?.energyLabel),
          infoText = productOffer.infoText,
          imageUrl = productOffer.image,
          name = productOffer.title,
          ratingAverage = productOffer.rating?.toFloat(),
          strikethroughPrice = productOffer.priceOld,
          price = productOffer.formattedPrice?.let { mapPrice.map(it.fragments.price) },
          priceInfo = productOffer.priceInfo,
          quantity = productOffer.quantity,
          quantityText = "${productOffer.quantity}x",
          target = productOffer.target,
          trackingData = productOffer.trackingData?.fragments?.trackingData,
          listener = listener,
        )
      }
      .toList()
  }
}
