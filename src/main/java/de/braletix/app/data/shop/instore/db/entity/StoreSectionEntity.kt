/*
 * Store section record with image, name, a list of section ids, a root flag and an optional nested
 * floor, aisle and text location; @Keep guards both classes.
 */
package de.braletix.app.data.shop.instore.db.entity

import androidx.annotation.Keep

@Keep
data class StoreSectionEntity(
    val id: String,
    val imageUrl: String,
    val location: InstoreLocation?,
    val name: String,
    val sectionIds: List<String>,
    val isRoot: Boolean
) {

    @Keep
    data class InstoreLocation(
        val floorNumber: Int,
        val aisleNumber: Int,
        val text: String
    )
}
