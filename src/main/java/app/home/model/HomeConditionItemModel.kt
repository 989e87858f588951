/*
 * Holds one condition entry's title and image URL as an immutable value.
 */
package app.home.model

data class HomeConditionItemModel(
    val title: String,
    val imageUrl: String
)
