/*
 * Keeps a shopping list in a local store, sends changes to a remote service and remembers which
 * store's list was fetched last. Fetches replace the local items with the remote list. Removals
 * and updates change the local copy first, then queue the change and schedule a sync. The stream
 * reads only local items and fetches from remote when it starts for a different store than the one
 * recorded. Clearing waits for the pending sync, then drops the recorded store, the local data and
 * the queue.
 */
package app.data.shopping

import app.core.result.Result as Result2
import app.extensions.onFailure
import app.input2.ProductInput
import app.nearby.query.GetShoppingListQuery
import de.braletix.app.data.graphql.type.ListType
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import shoppinglist.sync.ShoppingListQueue
import shoppinglist.sync.SyncScheduler
import java.util.concurrent.atomic.AtomicReference

class ShoppingListRepository(
    private val local: ShoppingListLocalSource,
    private val remote: ShoppingListRemoteSource,
    private val queue: ShoppingListQueue,
    private val queueScheduler: SyncScheduler
) {
    // Store whose shopping list was fetched last; null until a fetch succeeds or after clear().
    private val storeId: AtomicReference<String> = AtomicReference()

    suspend fun addProducts(products: List<ProductInput>): Result2<Unit> =
        remote.addProducts(products).alsoOnSuccess {
            // Adding goes straight to remote, so the last fetched store's list is fetched again to
            // show the new items locally; the result of that fetch is discarded.
            storeId.get()?.let { fetchShoppingList(it) }
        }

    suspend fun clear(): Result2<Unit> {
        // The result is awaited before the state is reset, so queued changes get a chance to sync.
        // That sync result is returned even though local data is cleared afterwards.
        val result = queueScheduler.awaitSyncResult()
        storeId.set(null)
        local.refresh()
        queue.reset()
        return result
    }

    suspend fun containsStore(storeId: String): Boolean =
        local.contains(storeId)

    suspend fun fetchShoppingList(storeId: String): Result2<List<GetShoppingListQuery.Item>> {
        // Queued entries are dropped before the remote list is fetched to replace the local items.
        queue.reset()
        return remote.getShoppingList(storeId).alsoOnSuccess { items ->
            this.storeId.set(storeId)
            local.saveItems(items)
        }
    }

    suspend fun fetchStores() =
        remote.getProductListAvailability()

    suspend fun fetchProductOffers(listType: ListType, id: String) =
        remote.getProductsForCookie(listType, id)

    suspend fun hasNearbyStores(): Result2<Boolean> =
        remote.getHasNearbyStoresFlag()
            .onFailure { Result2.Success(false) }

    suspend fun removeItem(itemId: String): Result2<GetShoppingListQuery.Item> =
        local.removeItem(itemId)
            .alsoOnSuccess { item ->
                queue.add(item, QueueEntry.Action.DELETE)
                // The local change is applied first; the queue entry carries it to remote when the
                // scheduled sync runs.
                queueScheduler.scheduleSync()
            }

    suspend fun removeProduct(productId: String): Result2<GetShoppingListQuery.Item> =
        local.removeProduct(productId)
            .alsoOnSuccess { item ->
                queue.add(item, QueueEntry.Action.DELETE)
                queueScheduler.scheduleSync()
            }

    fun streamShoppingList(storeId: String): Flow<List<GetShoppingListQuery.Item>> {
        return local.streamShoppingListItems()
            .onStart {
                // The recorded store is null at first and after clear(), so any first collection
                // fetches. If the fetch fails, the stream still emits whatever local items exist.
                if (storeId != this@ShoppingListRepository.storeId.get()) {
                    fetchShoppingList(storeId)
                }
            }
    }

    suspend fun update(item: GetShoppingListQuery.Item): Result2<Unit> =
        local.update(item)
            .alsoOnSuccess {
                queue.add(item, QueueEntry.Action.UPDATE)
                queueScheduler.scheduleSync()
            }
}
