/*
 * Models the rows of a thread message list as a sealed hierarchy: a category title, a product, and
 * two action rows that act on a list of products. Clicks go through the ItemListener that each
 * clickable model holds, so every model carries its own click target into the binding layout.
 */
package app.thread.message

import app.content.TrackingData
import energylabel.EnergyLabel
import price.Price

sealed class ThreadMessageItem {

    data class ThreadMessageCategoryTitleItemModel(
        val title: String?
    ) : ThreadMessageItem()

    /**
     * onClick hands the whole product list it holds to onAddToCart in a single call.
     */
    data class ThreadMessageCategoryCartItemModel(
        private val products: List<ThreadMessageProductItemModel>,
        private val listener: ItemListener
    ) : ThreadMessageItem() {
        fun onClick() {
            listener.onAddToCart(products)
        }
    }

    /**
     * Same as the cart row, but onClick passes its products to onAddToShoppingList.
     */
    data class ThreadMessageCategoryShoppingListItemModel(
        private val products: List<ThreadMessageProductItemModel>,
        private val listener: ItemListener
    ) : ThreadMessageItem() {
        fun onClick() {
            listener.onAddToShoppingList(products)
        }
    }

    data class ThreadMessageProductItemModel(
        val productId: String?,
        val energyLabel: EnergyLabel?,
        val infoText: String?,
        val imageUrl: String,
        val title: String,
        val rating: Float?,
        val priceOld: String?,
        val price: Price?,
        val priceInfo: String?,
        val quantity: Int?,
        val quantityText: String?,
        val targetUrl: String?,
        val trackingData: TrackingData?,
        private val listener: ItemListener
    ) : ThreadMessageItem() {

        /**
         * The has* checks only test for null, so an empty string or a zero value still counts as
         * present.
         */
        fun hasEnergyLabel(): Boolean {
            return energyLabel != null
        }

        fun hasInfoText(): Boolean {
            return infoText != null
        }

        fun hasRating(): Boolean {
            return rating != null
        }

        fun hasPriceOld(): Boolean {
            return priceOld != null
        }

        fun hasPriceInfo(): Boolean {
            return priceInfo != null
        }

        fun hasQuantity(): Boolean {
            return quantity != null
        }

        fun hasTargetUrl(): Boolean {
            return targetUrl != null
        }

        /**
         * Passes this model itself, with all of its fields, to onProductClick.
         */
        fun onClick() {
            listener.onProductClick(this)
        }
    }

    interface ItemListener {
        fun onProductClick(product: ThreadMessageProductItemModel)
        fun onAddToCart(products: List<ThreadMessageProductItemModel>)
        fun onAddToShoppingList(products: List<ThreadMessageProductItemModel>)
    }
}
