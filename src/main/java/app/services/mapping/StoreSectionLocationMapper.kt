package app.services.mapping

import app.content.StoreSection
import de.braletix.app.data.shop.instore.model.InstoreLocation

/** Turns a section's or service's place in the store into the location the section map shows. */
class StoreSectionLocationMapper {

    operator fun invoke(location: StoreSection.Location?): InstoreLocation? =
        location?.let { InstoreLocation(it.aisleNumber, it.floorNumber, it.text) }

    fun mapToLocation(location: StoreSection.Location?): InstoreLocation? = invoke(location)
}
