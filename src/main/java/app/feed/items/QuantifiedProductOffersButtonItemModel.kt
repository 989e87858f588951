/*
 * Models a button that acts on a list of quantified products, with the add action given as
 * intention and the parent's position as parentPosition. The raw style code stays private, and
 * views read the two derived flags instead. Clicks go back through the nested Listener with the
 * whole model. Equality and hashing cover every constructor value, including the listener.
 */
package app.feed.items

import di.ButtonStyle
import de.braletix.app.shared.shop.AddProductAction
import app.favorite.state.ListItem
import app.common.QuantityProduct
import app.content.TrackingData

class QuantifiedProductOffersButtonItemModel(
    val parentPosition: Int,
    val intention: AddProductAction,
    private val style: Int,
    val title: String?,
    val icon: Int,
    val products: List<QuantityProduct>,
    val trackingData: TrackingData?,
    private val listener: Listener
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.quantifiedProductOffersButton()

    /**
     * A style code that matches neither ButtonStyle constant leaves both flags false, so neither
     * style applies.
     */
    val isPrimaryStyle = style == ButtonStyle.PRIMARY
    val isSecondaryStyle = style == ButtonStyle.SECONDARY

    fun onButtonClick() {
        listener.onButtonClick(this)
    }

    interface Listener {
        fun onButtonClick(model: QuantifiedProductOffersButtonItemModel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantifiedProductOffersButtonItemModel) return false

        if (parentPosition != other.parentPosition) return false
        if (intention !== other.intention) return false
        if (style != other.style) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (products != other.products) return false
        if (trackingData != other.trackingData) return false
        if (listener != other.listener) return false

        return true
    }

    /**
     * Follows equals field by field with a 31 multiplier; title and trackingData are the only
     * fields that can be null, and they add 0 when they are.
     */
    override fun hashCode(): Int {
        var result = parentPosition.hashCode()
        result = 31 * result + intention.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuantifiedProductOffersButtonItemModel(parentPosition=$parentPosition, intention=$intention, style=$style, title=$title, icon=$icon, products=$products, trackingData=$trackingData, listener=$listener)"
    }
}
