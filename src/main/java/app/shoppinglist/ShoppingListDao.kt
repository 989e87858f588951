/*
 * Declares storage for products and shopping list items: suspend inserts, lookups and deletes,
 * plus Flow streams observing each list. Default methods combine these primitives into compound
 * operations.
 */
package app.shoppinglist

import de.braletix.app.data.shop.shoppinglist.db.entity.ProductEntity
import de.braletix.app.data.shop.shoppinglist.db.entity.ShoppingListItemEntity
import kotlinx.coroutines.flow.Flow

interface ShoppingListDao {

    suspend fun insertProducts(products: List<ProductEntity>)

    suspend fun insertItems(items: List<ShoppingListItemEntity>)

    suspend fun insertItem(item: ShoppingListItemEntity)

    fun observeProducts(): Flow<List<ProductEntity>>

    fun observeItems(): Flow<List<ShoppingListItemEntity>>

    suspend fun findItemByProductId(productId: String): ShoppingListItemEntity?

    suspend fun findItemById(id: String): ShoppingListItemEntity?

    suspend fun deleteItem(id: String)

    suspend fun clear()

    /**
     * Clears all stored data first, then inserts items before products.
     */
    suspend fun replaceAll(products: List<ProductEntity>, items: List<ShoppingListItemEntity>) {
        clear()
        insertItems(items = items)
        insertProducts(products = products)
    }

    /**
     * Returns the deleted item, or null without deleting anything when no item has this id.
     */
    suspend fun removeItemById(id: String): ShoppingListItemEntity? {
        val item = findItemById(id)
        if (item == null) {
            return null
        } else {
            deleteItem(item.id)
            return item
        }
    }

    /**
     * Deletes the shopping list item linked to this product, not a product row, and returns it, or
     * null if none.
     */
    suspend fun removeProductById(productId: String): ShoppingListItemEntity? {
        val item = findItemByProductId(productId)
        if (item == null) {
            return null
        } else {
            deleteItem(item.id)
            return item
        }
    }
}
