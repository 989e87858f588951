/*
 * Groups a row of target-content chips with its list position and tracking data.
 */
package app.feed.items

import app.card.model.TargetContentChipItemModel
import app.content.TrackingData
import app.favorite.state.ListItem

data class ChipsContentItemModel(
    val position: Int,
    val chips: List<TargetContentChipItemModel>,
    val trackingData: TrackingData?
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.chipsContent()

    /**
     * False for an empty chip list, and fixed when the model is built.
     */
    val hasChips: Boolean = chips.isNotEmpty()

}
