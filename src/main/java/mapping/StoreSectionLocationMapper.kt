package mapping

import app.content.StoreSection
import de.braletix.app.data.shop.instore.model.InstoreLocation

/**
 * A store section's location as the in-store map takes it; a section without one has none.
 */
class StoreSectionLocationMapper {

    fun mapToLocation(location: StoreSection.Location?): InstoreLocation? =
        location?.let { InstoreLocation(it.aisleNumber, it.floorNumber, it.text) }
}
