/*
 * Turns shopping-list query items into product rows for the list. Items without product data are
 * dropped, and availability text is shown only when connected. Each row gets the caller's listener
 * so its actions reach the screen.
 */
package app.product.list

import app.content.Product
import app.nearby.query.GetShoppingListQuery
import app.text.TextWrapper
import de.braletix.app.core.connectivity.NetworkState
import app.product.list.ProductListItem.ProductItemModel
import ui.R
import app.stock.FillLevelMapper
import energylabel.EnergyLabelMapper

class ProductListMapper(
    private val mapEnergyLabel: EnergyLabelMapper
) {

    /**
     * Uses the first location's text in the text_format string. With no location the row shows the
     * no_location string.
     */
    private fun buildAvailability(location: Product.Location?): TextWrapper {
        return if (location != null) {
            TextWrapper(
                R.string.text_format,
                location.text
            )
        } else {
            TextWrapper(
                common.R.string.no_location
            )
        }
    }

    fun buildProductItems(
        connectivityState: NetworkState,
        shoppingList: List<GetShoppingListQuery.Item>,
        productItemModelListener: ProductItemModel.ProductItemListener
    ): List<ProductItemModel> {
        // mapNotNull skips any item whose shoppingListData, fragments or product is null, so the
        // result can be shorter than shoppingList and positions need not line up. A quantity of 2
        // becomes 2x, so hasQuantity comes out true.
        return shoppingList.mapNotNull { item ->
            item.shoppingListData?.fragments?.product?.let { product ->
                ProductItemModel(
                    id = product.id,
                    area = buildAvailability(product.locations.firstOrNull()),
                    imageUrl = product.image,
                    quantity = "${item.quantity}x",
                    title = product.name,
                    availability = TextWrapper(
                        R.string.text_format,
                        product.stock.text
                    ),
                    productUrl = product.shopUrl,
                    isAvailabilityVisible = connectivityState == NetworkState.CONNECTED,
                    availabilityTextColor = FillLevelMapper.toTextColor(product.stock.status),
                    location = product.locations.firstOrNull(),
                    shoppingListItem = item,
                    energyLabel = mapEnergyLabel.map(product.energyEfficiencyLabel?.fragments?.energyLabel),
                    infoText = product.infoText
                ).apply {
                    // Set after construction because listener is not a constructor value. Without
                    // it, remove, check and open actions go nowhere.
                    listener = productItemModelListener
                }
            }
        }
    }
}
