/*
 * Builds the in-store screen data for the user's current store. Each new store id cancels the
 * previous work. For that id it combines the unchecked and sorted shopping list, the connectivity
 * state and the full store into one InstoreData.
 */
package app.domain.instore

import app.core.result.FailureException
import app.data.shopping.ShoppingListRepository
import app.data.store.StoreRepository
import app.di5.ShoppingListSorter
import app.extensions.filterListItems
import app.instore.state.InstoreData
import app.user.UserRepository
import connectivity.StreamConnectivity
import de.braletix.app.data.storesearch.StoreSearchDataFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class StreamInstoreDataUseCase(
    private val shoppingListRepository: ShoppingListRepository,
    private val sortShoppingListItems: ShoppingListSorter,
    private val storeRepository: StoreRepository,
    private val streamConnectivity: StreamConnectivity,
    private val userRepository: UserRepository
) {

    /**
     * combine waits until all three flows have emitted once, then emits again whenever any of them
     * changes, reusing the latest values of the others.
     */
    operator fun invoke(): Flow<InstoreData> = streamStoreId().flatMapLatest { storeId ->
        combine(
            streamSortedShoppingList(storeId),
            streamConnectivity(),
            storeRepository.streamFullStore(storeId)
        ) { items, connectivityState, store ->
            InstoreData(connectivityState, items, store)
        }
    }

    /**
     * Checked items are removed before sorting, so only open items reach the sorter.
     */
    private fun streamSortedShoppingList(storeId: String) =
        shoppingListRepository.streamShoppingList(storeId)
            .filterListItems { !it.isChecked }
            .map { sortShoppingListItems.sortItems(it) }

    // Emits the id of the user's store and fails when no store is set.
    private fun streamStoreId() = userRepository.streamUser().distinctUntilChanged().map {
        it?.store?.id ?: throw FailureException(StoreSearchDataFailure.StoreNotFound)
    }
}
