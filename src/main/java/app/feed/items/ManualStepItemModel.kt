/*
 * Describes one manual-step row in a feed list, reporting its layout through
 * ViewTypes.manualStep().
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import app.favorite.state.ListItem.ViewTypes

data class ManualStepItemModel(
    val position: Int,
    val step: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    @get:JvmName("hasBottomSpacing")
    val hasBottomSpacing: Boolean,
    val trackingData: TrackingData?,
) : ListItem {

    /**
     * Null or empty counts as no image, but a URL of only spaces still counts as present.
     */
    @get:JvmName("hasImageUrl")
    val hasImageUrl = !imageUrl.isNullOrEmpty()

    override val viewType: Int = ViewTypes.manualStep()
}
