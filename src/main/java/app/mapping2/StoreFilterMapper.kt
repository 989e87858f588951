/*
 * Filters stores by a search text and maps the matches to list item models, building an address
 * line, an optional distance text and a selected flag against the current store.
 */
package app.mapping2

import app.di13.ViewIds2
import app.gateway.model.StoreItemModel
import app.inquiry.form.InquiryStore
import app.stores.StoresWithDistanceQuery
import app.text.TextWrapper

class StoreFilterMapper {
    fun filterStores(
        filterText: String,
        stores: List<StoresWithDistanceQuery.StoreWithDistance>,
        current: InquiryStore?
    ): List<StoreItemModel> {
        // Name matching ignores case but zip matching does not; an empty filter text matches every
        // store.
        return stores.filter {
            (it.store.name.contains(filterText, true) || it.store.zip.contains(
                filterText
            ))
        }.map { storeWithDistance ->
            StoreItemModel(
                id = storeWithDistance.store.id,
                name = storeWithDistance.store.name,
                address = "${storeWithDistance.store.street}, ${storeWithDistance.store.zip} ${storeWithDistance.store.city}",
                distance = storeWithDistance.distanceInKm?.toDouble()?.let {
                    TextWrapper(
                        ViewIds2.STORE_DISTANCE, it.toString()
                    )
                },
                isSelected = storeWithDistance.store.id == current?.id
            )
        }
    }
}
