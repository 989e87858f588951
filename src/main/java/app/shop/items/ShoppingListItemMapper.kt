/*
 * Converts home-condition query entries into HomeConditionItemModel values built from their title
 * and image, keeping list order.
 */
package app.shop.items

import app.graphql.GetEvvoLiaQuery
import app.home.model.HomeConditionItemModel

class ShoppingListItemMapper {

    private fun mapItem(item: GetEvvoLiaQuery.HomeCondition) =
        HomeConditionItemModel(item.title, item.image)

    fun mapItems(items: List<GetEvvoLiaQuery.HomeCondition>) =
        items.map { mapItem(it) }
}
