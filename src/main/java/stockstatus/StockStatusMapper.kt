/*
 * Converts stock status values to and from strings.
 */
package stockstatus

import de.braletix.app.data.shop.shoppinglist.db.entity.ProductEntity.Stock.Status

class StockStatusMapper {
    fun format(status: Status): String = status.toString()

    /**
     * Null and any other text, including lowercase "low", fall back to EMPTY.
     */
    fun parse(stringRepresentation: String?): Status = when (stringRepresentation) {
        "LOW" -> Status.LOW
        "HIGH" -> Status.HIGH
        else -> Status.EMPTY
    }
}
