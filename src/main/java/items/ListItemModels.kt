package items

import app.inquiry7.ShoppingListCallbacks
import app.nearby.query.GetShoppingListQuery
import app.shoppinglist.items.ListItemModel
import app.shoppinglist.items.ProductItemsMapper
import de.braletix.app.core.connectivity.NetworkState
import energylabel.EnergyLabelMapper

/** The unchecked items that carry a product, as product rows in list order. */
fun List<GetShoppingListQuery.Item>.toListItemModels(listener: ShoppingListCallbacks): List<ListItemModel> {
    val mapper = ProductItemsMapper(EnergyLabelMapper())
    return filterNot { it.isChecked }.mapNotNull { mapper.toProductItem(it, NetworkState.CONNECTED, listener) }
}
