/*
 * Holds one widget card's data, whose status is either a rewards state that carries its own image
 * or a points state with preformatted texts.
 */
package app.advice

import app.content.Link
import app.content.TrackingData
import app.imaging.ImageSource
import ratingitem.PrisaTixModel

data class TorviRixWidgetItemModel(
    val status: TorviRixStatus,
    val title: String,
    val phase: PrisaTixModel,
    val imageUrl: ImageSource,
    val link: Link,
    val showTorviRixGiftAnimation: Boolean,
    val trackingData: TrackingData?,
    override val widgetPosition: Int
) : WidgetItemModel {

    sealed class TorviRixStatus {
        data class TorviRixRewardsStatus(val imageUrl: ImageSource) : TorviRixStatus()

        /**
         * Total points are stored as text rather than a number, so no arithmetic is done on them
         * here.
         */
        data class TorviRixPointStatus(
            val isCollectionPhase: Boolean,
            val subtitle: String,
            val totalPoints: String
        ) : TorviRixStatus()
    }
}
