package shoppinglist

import app.data.shopping.ShoppingListRepository
import app.extensions.filterListItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Counts the user's unchecked shopping list items that are linked to a product.
 */
class StreamUncheckedItemsCount
    constructor(
        private val repository: ShoppingListRepository,
    ) {
        // Null data, fragments or product excludes an item; e.g. 5 items, 2 checked, 1 unchecked
        // without product emits 2.
        fun streamUncheckedCount(storeId: String): Flow<Int> =
            repository
                .streamShoppingList(storeId)
                .filterListItems { !it.isChecked && it.shoppingListData?.fragments?.product != null }
                .map { it.size }
    }
