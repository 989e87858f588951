package app.shoppinglist.mapping

import app.inquiry7.ShoppingListCallbacks
import app.nearby.query.GetShoppingListQuery
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.shoppinglist.items.ProductItemsMapper
import de.braletix.app.core.connectivity.NetworkState

/** The checked (found) items that carry a product, as product rows in list order. */
class FoundProductsMapper(private val mapper: ProductItemsMapper) {
    fun map(
        items: List<GetShoppingListQuery.Item>,
        connectivity: NetworkState,
        listener: ShoppingListCallbacks
    ): List<ProductItemModel> = items.filter { it.isChecked }
        .mapNotNull { mapper.toProductItem(it, connectivity, listener) as? ProductItemModel }
}
