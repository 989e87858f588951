/*
 * Streams the shopping list for the user's saved store, switching lists when the store id changes.
 */
package app.di5

import app.core.result.FailureException
import app.data.shopping.ShoppingListRepository
import app.nearby.query.GetShoppingListQuery
import app.user.UserRepository
import de.braletix.app.domain.store.model.StoreFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class StreamShoppingListUseCase internal constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val userRepository: UserRepository
) {

    operator fun invoke(): Flow<List<GetShoppingListQuery.Item>> {
        // The thrown exception ends the flow for the collector. distinctUntilChanged stops
        // repeated ids, such as A then A, from restarting the list, while a change from A to B
        // makes flatMapLatest cancel A's stream.
        return userRepository
            .streamUser()
            // A user without a saved store cannot have a shopping list
            .map { it?.store?.id ?: throw FailureException(StoreFailure.NoSavedStore) }
            .distinctUntilChanged()
            .flatMapLatest { shoppingListRepository.streamShoppingList(it) }
    }
}
