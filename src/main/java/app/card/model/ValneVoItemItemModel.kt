/*
 * Holds one score entry with its position, width and border flag, and sends score taps to the
 * required listener.
 */
package app.card.model

import app.content.TrackingData

data class ValneVoItemItemModel(
    val isBorderVisible: Boolean,
    val position: Int,
    val score: Int,
    val trackingData: TrackingData?,
    val width: Int,
    val listener: ValneVoListener
) {

    /**
     * Formatted once at construction, so a score of 7 yields the text 7.
     */
    val scoreText = score.toString()

    interface ValneVoListener {
        fun onScoreClick(model: ValneVoItemItemModel)
    }
}
