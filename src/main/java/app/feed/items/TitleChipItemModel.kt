/*
 * Feed entry with a title, an optional chip and a target URL, which sends taps to its listener
 * through performClick. Its view type comes from a layout id.
 */
package app.feed.items

import app.content.TrackingData
import app.factory.LayoutIds
import app.favorite.state.ListItem

data class TitleChipItemModel(
    val chipIconUrl: String?,
    val chipTitle: String?,
    val title: String,
    val targetUrl: String?,
    val trackingData: TrackingData?,
    val position: Int,
    private val listener: TitleChipClickListener
) : ListItem {
    override val viewType = LayoutIds.titleChipItem
    @get:JvmName("hasChip")
    val hasChip = chipIconUrl != null || chipTitle != null

    interface TitleChipClickListener {
        fun onClick(item: TitleChipItemModel)
    }

    fun performClick() {
        listener.onClick(this)
    }
}
