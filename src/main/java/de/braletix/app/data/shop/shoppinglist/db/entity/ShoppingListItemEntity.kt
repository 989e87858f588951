/*
 * One shopping-list row, where type defaults to product when it is not supplied and typeId may be
 * null.
 */
package de.braletix.app.data.shop.shoppinglist.db.entity

import androidx.annotation.Keep

@Keep
data class ShoppingListItemEntity(
    val id: String,
    val typeId: String?,
    val type: String = "product",
    val quantity: Int,
    val isChecked: Boolean
)
