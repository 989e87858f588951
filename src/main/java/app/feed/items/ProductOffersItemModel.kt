/*
 * Wraps a list of product offers as one feed row.
 */
package app.feed.items

import app.card.model.ProductOfferItemModel
import app.extensions.screenWidth
import app.favorite.state.ListItem
import app.favorite.state.ListItem.ViewTypes

data class ProductOffersItemModel(val offers: List<ProductOfferItemModel>) : ListItem {
    override val viewType: Int = ViewTypes.productOffers()

    /**
     * Read once when the model is built and, as a body property, left out of equals and hashCode.
     */
    val itemLayout = screenWidth
}
