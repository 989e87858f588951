/*
 * Stores the shopping list in a local database through the DAO, with the two mappers converting
 * between query items and entities. Items and their products are written separately. Reads join
 * them back together by matching each item's typeId against product ids. Removals return the
 * removed item or a RemoveLocalItem error.
 */
package app.data.shopping

import app.nearby.query.GetShoppingListQuery
import app.shoppinglist.ShoppingListDao
import app.shoppinglist.mapper.ProductMapper
import app.shoppinglist.mapper.ShoppingListItemMapper
import app.core.result.Result as Result2
import de.braletix.app.data.shop.shoppinglist.ShoppingListFailure
import de.braletix.app.data.shop.shoppinglist.db.entity.ProductEntity
import de.braletix.app.data.shop.shoppinglist.db.entity.ShoppingListItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ShoppingListLocalSource(
    private val dao: ShoppingListDao,
    private val shoppingListItemMapper: ShoppingListItemMapper,
    private val productMapper: ProductMapper,
) {
    /**
     * Checks if product is in shopping list and not yet checked off.
     */
    suspend fun contains(productId: String): Boolean {
        // True only when a row exists and isChecked is false; a missing row or a checked one gives
        // false.
        return dao.findItemByProductId(productId)?.isChecked?.not() ?: false
    }

    /**
     * Clears the locally stored shopping list.
     */
    suspend fun refresh() {
        dao.clear()
    }

    /**
     * Remove item from shopping list.
     */
    suspend fun removeItem(itemId: String): Result2<GetShoppingListQuery.Item> {
        // A null result from the DAO becomes an Error with RemoveLocalItem; removeProduct follows
        // the same pattern, keyed by product code.
        return dao.removeItemById(itemId)?.let { shoppingListItemMapper.toItem(it) }
            ?.let { Result2.Success(it) } ?: Result2.Error(ShoppingListFailure.RemoveLocalItem)
    }

    /**
     * Remove product from shopping list.
     */
    suspend fun removeProduct(productCode: String): Result2<GetShoppingListQuery.Item> {
        return dao.removeProductById(productCode)?.let { shoppingListItemMapper.toItem(it) }
            ?.let { Result2.Success(it) } ?: Result2.Error(ShoppingListFailure.RemoveLocalItem)
    }

    /**
     * Save shopping list items.
     */
    suspend fun saveItems(items: List<GetShoppingListQuery.Item>) {
        // Items without a product fragment are still stored but add no product entity, so products
        // can be shorter than items.
        dao.replaceAll(
            products = items.mapNotNull { it.shoppingListData?.fragments?.product?.let(productMapper::toEntity) },
            items = items.map(shoppingListItemMapper::toEntity)
        )
    }

    /**
     * Streams shopping list items from db.
     */
    fun streamShoppingListItems(): Flow<List<GetShoppingListQuery.Item>> {
        // Each new items emission cancels the previous products subscription and starts a fresh
        // one, so output re-emits whenever either source emits.
        return dao.observeItems().flatMapLatest { items ->
            dao.observeProducts().map { products ->
                combineItems(items, products)
            }
        }
    }

    /**
     * Update item in shopping list.
     */
    suspend fun update(item: GetShoppingListQuery.Item): Result2<Unit> {
        dao.insertItem(shoppingListItemMapper.toEntity(item))
        // Success whenever insertItem returns normally.
        return Result2.Success(Unit)
    }

    private fun combineItems(
        items: List<ShoppingListItemEntity>,
        products: List<ProductEntity>
    ): List<GetShoppingListQuery.Item> {
        return items.map { item ->
            val product = products.find { it.id == item.typeId }
            shoppingListItemMapper.toItem(item, product?.let { productMapper.toProduct(it) })
        }
    }
}
