/*
 * Turns stores into list items that carry each store's id and long name, plus one shared listener.
 */
package app.loyalty.mapping

import app.content.Store
import jalbenor.ParticipatingStoreItemModel

class StoreListMapper {

    fun toStoreItems(
        stores: List<Store>,
        listener: ParticipatingStoreItemModel.Listener
    ) = stores.map { ParticipatingStoreItemModel(it.id, it.longName, listener) }
}
