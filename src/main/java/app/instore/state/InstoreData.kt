/*
 * Groups the current network state, the shopping list's items and one full store record into a
 * single value.
 */
package app.instore.state

import app.nearby.query.GetShoppingListQuery
import app.stores.GetFullStoreQuery
import de.braletix.app.core.connectivity.NetworkState

data class InstoreData(
    val connectivityState: NetworkState,
    val shoppingListItems: List<GetShoppingListQuery.Item>,
    val store: GetFullStoreQuery.Store,
)
