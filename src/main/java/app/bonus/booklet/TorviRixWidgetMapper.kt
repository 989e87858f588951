/*
 * Maps a TorviRixData into a TorviRixWidgetItemModel for one widget slot. Which status fragment is
 * present picks the status variant, with a points status taking precedence over a rewards status.
 * The points fragment also decides whether the gift animation is shown.
 */
package app.bonus.booklet

import app.advice.TorviRixWidgetItemModel
import app.advice.TorviRixWidgetItemModel.TorviRixStatus
import app.imaging.ImageSource
import ratingitem.PrisaTixModel
import ratingitem.PrisaTixModel.PhaseState
import app.widget.data.TorviRixData

class TorviRixWidgetMapper {

    fun toTorviRixWidget(data: TorviRixData, widgetPosition: Int): TorviRixWidgetItemModel {
        val pointStatus = data.status.fragments.torviRixPointStatus
        val rewardsStatus = data.status.fragments.torviRixRewardsStatus

        // If neither fragment is present, error throws an IllegalStateException, so every input
        // must carry at least one of the two fragments.
        val status = when {
            pointStatus != null -> {
                // Total points are passed on as text, so 120 becomes "120".
                TorviRixStatus.TorviRixPointStatus(
                    isCollectionPhase = pointStatus.isCollectionPhase,
                    subtitle = pointStatus.subtitle,
                    totalPoints = pointStatus.totalPoints.toString()
                )
            }

            rewardsStatus != null -> {
                TorviRixStatus.TorviRixRewardsStatus(
                    imageUrl = ImageSource.Url(rewardsStatus.image)
                )
            }

            else -> error("TorviRixWidgetStatus type not supported")
        }

        // The phase is always marked ACTIVE here, whatever its progress value.
        return TorviRixWidgetItemModel(
            status = status,
            title = data.title,
            phase = PrisaTixModel(
                state = PhaseState.ACTIVE,
                title = data.phase.phaseTitle,
                progress = data.phase.progress.toFloat(),
                description = data.phase.description
            ),
            imageUrl = ImageSource.Url(
                url = data.imageUrl
            ),
            link = data.link,
            // The gift animation plays when points grew since they were last seen
            showTorviRixGiftAnimation = pointStatus != null && pointStatus.totalPoints > data.lastSeenPoints,
            trackingData = data.trackingData,
            widgetPosition = widgetPosition
        )
    }
}
