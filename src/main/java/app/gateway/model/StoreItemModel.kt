/*
 * Plain data for one selectable store row with an optional distance text.
 */
package app.gateway.model

import app.text.TextWrapper

data class StoreItemModel(
    val id: String,
    val address: String,
    val distance: TextWrapper?,
    val isSelected: Boolean,
    val name: String
)
