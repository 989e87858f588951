/*
 * Converts shopping list items between the GraphQL query Item and the stored
 * ShoppingListItemEntity. The entity keeps only the product id, so toItem needs the Product passed
 * in separately to rebuild the nested data.
 */
package app.shoppinglist.mapper

import app.content.Product
import app.nearby.query.GetShoppingListQuery
import de.braletix.app.data.shop.shoppinglist.db.entity.ShoppingListItemEntity

class ShoppingListItemMapper {

    /**
     * type is always "product". typeId is null when the item has no product data.
     */
    fun toEntity(item: GetShoppingListQuery.Item): ShoppingListItemEntity {
        return ShoppingListItemEntity(
            id = item.id,
            typeId = item.shoppingListData?.fragments?.product?.id,
            type = "product",
            quantity = item.quantity,
            isChecked = item.isChecked
        )
    }

    /**
     * Without a product argument, fragments.product stays null.
     */
    fun toItem(entity: ShoppingListItemEntity, product: Product? = null): GetShoppingListQuery.Item {
        return GetShoppingListQuery.Item(
            id = entity.id,
            quantity = entity.quantity,
            isChecked = entity.isChecked,
            shoppingListData = GetShoppingListQuery.ShoppingListData(
                fragments = GetShoppingListQuery.Fragments(
                    product = product
                )
            )
        )
    }
}
