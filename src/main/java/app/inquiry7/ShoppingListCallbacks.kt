package app.inquiry7

import app.shoppinglist.items.ListItemModel.ProductItemModel

/** Quantity and removal actions of a shopping-list product row. */
interface ShoppingListCallbacks {
    fun onRemoveProduct(item: ProductItemModel)
    fun onIncreaseQuantity(item: ProductItemModel)
    fun onDecreaseQuantity(item: ProductItemModel)
}
