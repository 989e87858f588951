/*
 * Builds a MapSetup that uses the location's floor, or the ground floor when the location is null.
 * It adds the location's aisle if there is one, and the item ids that idsOf gives for that floor.
 */
package floorplan

import app.content.Product.Location
import app.map.model.MapSetup
import app.product.list.ProductListItem
import app.product.list.idsOf
import de.braletix.app.style.ui.fab.FloorLevel

internal class FloorMapFactory {

    fun createModel(location: Location?, items: List<ProductListItem>): MapSetup {
        val floor = location?.floorNumber ?: FloorLevel.GROUND_FLOOR.number
        val aisleId = if (location != null) listOf(location.aisleNumber) else emptyList()
        return MapSetup(floor, aisleId, items.idsOf(floor))
    }
}
