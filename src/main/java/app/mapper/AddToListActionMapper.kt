/*
 * Builds the button item that adds a content element's product offers either to the shopping list
 * or to the cart. The chosen action selects the icon, the style resource and the title text. The
 * offers are reduced to pairs of quantity and product id. The caller's position and listener are
 * passed through unchanged.
 */
package app.mapper

import app.common.QuantityProduct
import app.content.QuantifiedProductOffersContentElement
import app.content.mapper.ClickListener
import app.feed.items.QuantifiedProductOffersButtonItemModel
import de.braletix.app.shared.shop.AddProductAction
import di.ButtonStyle
import di.CatchViewDrawables

class AddToListActionMapper {

    /**
     * The `when` has no else branch and covers both actions, so a new action value stops
     * compilation here until it gets a resource. The result is stored in the item's `style` field,
     * not its title.
     */
    private fun labelResFor(intention: AddProductAction): Int = when(intention) {
        AddProductAction.ADD_TO_SHOPPING_LIST -> CatchViewDrawables.ADD_TO_SHOPPING_LIST_LABEL
        AddProductAction.ADD_TO_CART -> CatchViewDrawables.ADD_TO_CART_LABEL
    }

    private fun iconResFor(intention: AddProductAction): Int = when(intention) {
        AddProductAction.ADD_TO_SHOPPING_LIST -> ButtonStyle.ADD_TO_SHOPPING_LIST_ICON
        AddProductAction.ADD_TO_CART -> ButtonStyle.ADD_TO_CART_ICON
    }

    fun map(position: Int, intention: AddProductAction, element: QuantifiedProductOffersContentElement, listener: ClickListener): QuantifiedProductOffersButtonItemModel {

        return QuantifiedProductOffersButtonItemModel(
                parentPosition = position,
                intention = intention,
                icon = iconResFor(intention),
                title = when(intention) {
                    // Only the cart action uses the cart text; the shopping-list action falls
                    // through to `addText`.
                    AddProductAction.ADD_TO_CART -> element.addToCartText
                    else -> element.addText
                    },
                style = labelResFor(intention),
                products = element.offers
                    .asSequence()
                    .map { it.fragments.quantifiedProductOffer }
                    .mapNotNull {  offer ->
                        when(val productId = offer.productId) {
                            // Offers without a product id are dropped, and a missing quantity
                            // defaults to 1. For example, offers (id A, quantity null) and (id
                            // null, quantity 3) give a single QuantityProduct(1, A).
                            null -> null
                            else -> QuantityProduct(quantity = offer.quantity ?: 1, productId = productId)
                        }
                    }.toList(),
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
