/*
 * Describes a stored product with a required id, name, image and stock, and with an optional shop
 * link, location, energy label and info text, nesting small value types for stock level, shelf
 * position and energy label.
 */
package de.braletix.app.data.shop.shoppinglist.db.entity

import androidx.annotation.Keep

@Keep
data class ProductEntity(
    val id: String,
    val name: String,
    val imageUrl: String,
    val shopUrl: String?,
    val stock: Stock,
    val location: Location?,
    val energyLabel: EnergyLabel?,
    val infoText: String?
) {
    @Keep
    data class Stock(val status: Status, val text: String) {
        @Keep
        enum class Status {
            EMPTY,
            LOW,
            HIGH
        }
    }

    @Keep
    data class Location(val floorNumber: Int, val aisleNumber: Int, val text: String)

    @Keep
    data class EnergyLabel(
        val text: String,
        val color: String,
        val isLabel2021: Boolean
    )
}
