/*
 * Copies a store's id, long name and image into the model for the selected store.
 */
package mapping

import app.content.Store
import app.store.nav.StoreSelectedItemModel

class StoreItemMapper {
    fun toStoreItem(store: Store): StoreSelectedItemModel {
        return StoreSelectedItemModel(
            id = store.id,
            name = store.longName,
            imageUrl = store.image
        )
    }
}
