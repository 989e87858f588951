/*
 * Maps each store to a list item with its id and long name. All items share one listener, the
 * order is kept, and no stores give an empty list.
 */
package mapping

import app.content.Store
import storelist.StoreItemModel

class StoreListMapper {
    fun toStoreItems(stores: List<Store>, listener: StoreItemModel.StoreItemListener): List<StoreItemModel> {
        return stores.map { store ->
            StoreItemModel(
                id = store.id,
                name = store.longName,
                listener = listener
            )
        }
    }
}
