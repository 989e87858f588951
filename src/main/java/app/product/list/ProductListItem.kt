/*
 * Defines the two kinds of rows shown in the product list: a product row and an add row. A product
 * row carries display data and forwards remove, check and open actions to a listener set after
 * construction. Its checked and highlighted state lives outside equals and hashCode. An add row
 * only runs its stored click callback.
 */
package app.product.list

import app.content.Product
import app.nearby.query.GetShoppingListQuery
import app.text.TextWrapper
import ui.R
import energylabel.EnergyLabel

sealed class ProductListItem {

    /**
     * Holds one shopping-list product ready for display. ProductListMapper fills it and attaches
     * the listener.
     */
    class ProductItemModel(
        val id: String,
        val area: TextWrapper,
        val imageUrl: String?,
        val quantity: String?,
        val title: String?,
        val availability: TextWrapper,
        val productUrl: String?,
        val isAvailabilityVisible: Boolean,
        val availabilityTextColor: Int?,
        val location: Product.Location?,
        var shoppingListItem: GetShoppingListQuery.Item,
        val energyLabel: EnergyLabel?,
        val infoText: String?
    ) : ProductListItem() {

        /**
         * Receives user actions from a row. Each method is called only when listener is set.
         */
        interface ProductItemListener {
            fun onRemove(productId: String)
            fun onCheckedChanged(item: ProductItemModel)
            fun onOpenProduct(url: String)
        }

        /**
         * Computed once at construction, and both a null and an empty quantity give false. The JVM
         * getter is named hasQuantity instead of getHasQuantity.
         */
        @get:JvmName("hasQuantity")
        val hasQuantity: Boolean = quantity.isNullOrEmpty().not()

        /**
         * True for any non-null infoText, including an empty one.
         */
        @get:JvmName("hasInfoText")
        val hasInfoText: Boolean = infoText != null

        var listener: ProductItemListener? = null

        /**
         * Changes only through setChecked, so every change passes the listener check.
         */
        var isChecked: Boolean = false
            private set

        // Stores the checked state and notifies the listener when it changes.
        fun setChecked(checked: Boolean) {
            // Setting the value it already has does nothing and sends no callback. With no
            // listener the state still changes.
            if (isChecked != checked) {
                isChecked = checked
                listener?.onCheckedChanged(this)
            }
        }

        /**
         * Colour resource for the row tint, driven only by isHighlighted.
         */
        var tintRes: Int = R.color.tint_default
            private set

        fun remove() {
            listener?.onRemove(id)
        }

        fun openProductUrl() {
            // A null productUrl sends nothing, even when a listener is set.
            if (productUrl != null) {
                listener?.onOpenProduct(productUrl)
            }
        }

        /**
         * Keeps tintRes in step: true selects the highlighted tint and false the default one.
         */
        var isHighlighted: Boolean = false
            set(value) {
                if (value) {
                    field = true
                    tintRes = R.color.tint_highlighted
                } else {
                    field = false
                    tintRes = R.color.tint_default
                }
            }

        /**
         * Compares every constructor value but not listener, isChecked, isHighlighted or tintRes.
         * ProductListDiffCallback relies on this to decide whether a row changed.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductItemModel) return false

            if (id != other.id) return false
            if (area != other.area) return false
            if (imageUrl != other.imageUrl) return false
            if (quantity != other.quantity) return false
            if (title != other.title) return false
            if (availability != other.availability) return false
            if (productUrl != other.productUrl) return false
            if (isAvailabilityVisible != other.isAvailabilityVisible) return false
            if (availabilityTextColor != other.availabilityTextColor) return false
            if (location != other.location) return false
            if (shoppingListItem != other.shoppingListItem) return false
            if (energyLabel != other.energyLabel) return false
            if (infoText != other.infoText) return false

            return true
        }

        /**
         * Folds the same fields equals uses, multiplying by 31 at each step, with 0 for a null
         * field and 1 or 0 for the flag.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + area.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (quantity?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + availability.hashCode()
            result = 31 * result + (productUrl?.hashCode() ?: 0)
            result = 31 * result + (if (isAvailabilityVisible) 1 else 0)
            result = 31 * result + (availabilityTextColor?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + shoppingListItem.hashCode()
            result = 31 * result + (energyLabel?.hashCode() ?: 0)
            result = 31 * result + (infoText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductItemModel(id=$id, area=$area, imageUrl=$imageUrl, quantity=$quantity, title=$title" +
                ", availability=$availability, productUrl=$productUrl, isAvailabilityVisible=$isAvailabilityVisible" +
                ", availabilityTextColor=$availabilityTextColor, location=$location, shoppingListItem=$shoppingListItem" +
                ", energyLabel=$energyLabel, infoText=$infoText)"
        }
    }


    /**
     * Row that runs onClick when performClick is called. Icon and callback are private, and only
     * text is visible to the diff.
     */
    class AddItemModel(
        private val icon: Int,
        val text: TextWrapper,
        private val onClick: () -> Unit
    ) : ProductListItem() {

        fun performClick() {
            onClick()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddItemModel) return false

            if (icon != other.icon) return false
            if (text != other.text) return false
            if (onClick != other.onClick) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the icon value itself, then folds the text and callback hashes by 31.
            var result = icon
            result = 31 * result + text.hashCode()
            result = 31 * result + onClick.hashCode()
            return result
        }

        override fun toString(): String {
            return "AddItemModel(icon=$icon, text=$text, onClick=$onClick)"
        }
    }

}
