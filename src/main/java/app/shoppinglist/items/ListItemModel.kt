/*
 * Models the three kinds of shopping list rows (product, hint and store chip) as a sealed
 * hierarchy, so a when over them needs no else branch. Product rows pass themselves to a
 * ShoppingListCallbacks on remove and on quantity changes. Store chips forward clicks to an
 * ItemActions.
 */
package app.shoppinglist.items

import energylabel.EnergyLabel
import app.inquiry7.ItemActions
import app.inquiry7.ShoppingListCallbacks
import app.nearby.query.GetShoppingListQuery
import de.braletix.app.style.ui.hint.HintView

sealed class ListItemModel {
    /**
     * quantity and shoppingListItem are constructor vars, so the data class equals and hashCode
     * change when a quantity method replaces shoppingListItem.
     */
    data class ProductItemModel internal constructor(
        val id: String,
        val name: String,
        var quantity: String,
        val quantityText: String,
        val quantityTextColor: Int?,
        val imageUrl: String?,
        val isAvailabilityVisible: Boolean,
        var shoppingListItem: GetShoppingListQuery.Item,
        val energyLabel: EnergyLabel?,
        val infoText: String?,
        private val productActionListener: ShoppingListCallbacks
    ) : ListItemModel() {
        /**
         * False when any link up to shopUrl is null or when the URL is blank.
         */
        fun hasItemDescription(): Boolean =
            !shoppingListItem.shoppingListData?.fragments?.product?.shopUrl.isNullOrBlank()

        /**
         * Fixed at construction; an empty infoText still counts as present.
         */
        val isInfoTextPresent: Boolean = infoText != null
        fun removeItem() = productActionListener.onRemoveProduct(this)

        /**
         * This uses shoppingListItem's quantity, e.g. 3 gives 4. Only shoppingListItem is replaced,
         * and that happens before the listener is told.
         */
        fun incrementQuantity() {
            // Increase the quantity by 1
            shoppingListItem =
                shoppingListItem.copy(quantity = shoppingListItem.quantity.plus(1))
            productActionListener.onIncreaseQuantity(this)
        }

        /**
         * Same pattern as incrementQuantity: 3 gives 2.
         */
        fun decrementQuantity() {
            shoppingListItem =
                shoppingListItem.copy(quantity = shoppingListItem.quantity.minus(1))
            productActionListener.onDecreaseQuantity(this)
        }
    }

    data class HintItemModel(
        val data: HintView.HintData,
    ) : ListItemModel()


    data class StoreChipItemModel(
        val storeName: String,
        val chipClickListener: ItemActions
    ) : ListItemModel() {
        fun onChipClick() {
            chipClickListener.onStoreChipClick()
        }
    }
}
