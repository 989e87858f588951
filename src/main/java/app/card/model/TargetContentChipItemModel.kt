/*
 * Carries the data for one target-content chip and passes the chip itself to the listener given at
 * construction whenever it is clicked.
 */
package app.card.model

import app.content.TrackingData
import app.imaging.ImageSource

data class TargetContentChipItemModel(
    val parentPosition: Int,
    val itemPosition: Int,

    val icon: ImageSource?,
    val title: String,
    val targetUrl: String?,

    val trackingData: TrackingData?,

    private val listener: ChipClickListener
) {
    /**
     * Java callers see the getter as hasTargetUrl. A null, empty or whitespace-only URL gives
     * false.
     */
    @get:JvmName("hasTargetUrl")
    val hasTargetUrl = !targetUrl.isNullOrBlank()

    fun notifyClick() {
        listener.onChipClick(this)
    }

    interface ChipClickListener {
        fun onChipClick(item: TargetContentChipItemModel)
    }
}
