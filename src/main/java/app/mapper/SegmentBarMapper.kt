/*
 * Builds a score bar item for the scores 0 to 10. It divides the available width, minus side
 * padding, evenly across eleven segments. Each segment model shares the parent position, tracking
 * data and change listener. `totalWidth` is fixed at construction, so one mapper instance always
 * produces the same segment width.
 */
package app.mapper

import app.card.model.ValneVoItemItemModel
import app.content.ValneVoContentElement
import app.extensions.DimenUtil
import app.feed.items.ValneVoItemModel

class SegmentBarMapper(private val totalWidth: Int) {

    companion object {
        @Deprecated("nur m√ºsterverlass - in die mustervariante aufnehmen")
        private val SIDE_PADDING = DimenUtil.dpToPx(16)
    }

    fun map(position: Int, element: ValneVoContentElement, selectedScore: Int?, clickListener: ValneVoItemModel.ValneVoListener, changeListener: ValneVoItemItemModel.ValneVoListener): ValneVoItemModel {
        // Eleven segments cover the scores 0 through 10, and integer division drops the remainder.
        // For example, with `totalWidth` 1080 and 48 px of padding on each side, (1080 - 96) / 11
        // = 89 px per segment, leaving 5 px unused.
        val segmentWidth = (totalWidth - (SIDE_PADDING * 2)) / 11

        return ValneVoItemModel(
                position = position,
                id = element.id,
                title = element.title,
                headline = element.headline,
                scores = (0..10).map { ValneVoItemItemModel(
                        isBorderVisible = it != 0, // no border for first segment
                        position = position,
                        score = it,
                        trackingData = element.trackingData?.fragments?.trackingData,
                        width = segmentWidth,
                        listener = changeListener)
                },
                minScoreTitle = element.minScoreTitle,
                maxScoreTitle = element.maxScoreTitle,
                buttonTitle = element.buttonTitle,
                selectedScore = selectedScore,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = clickListener)
    }
}
