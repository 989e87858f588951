/*
 * Converts between the Store model and StoreEntity, field for field.
 */
package app.store.mapper

import app.content.Store
import de.braletix.app.data.store.model.StoreEntity

class StoreMapper() {

    fun toEntity(store: Store): StoreEntity = store.run {
        // StoreEntity takes positional arguments here, so this order must match its constructor;
        // image fills the field read back as imageUrl.
        StoreEntity(id, name, longName, image, street, zip, city, phone, isHeyOBIPartner, isRegularStore)
    }

    fun toModel(entity: StoreEntity): Store = entity.run {
        Store(
            id = id,
            name = name,
            longName = longName,
            image = imageUrl,
            street = street,
            zip = zip,
            city = city,
            phone = phone,
            isHeyOBIPartner = isHeyOBIPartner,
            isRegularStore = isRegularStore
        )
    }

}
