/*
 * Records star-score clicks. Each click from a rating item is sent to the event tracker with the
 * item's tracking data and its position. The score is then stored as the current selection, which
 * observers read as a StateFlow and which reset clears.
 */
package app.tracking

import analytics.events.npsRatingClicked
import app.card.model.ValneVoItemItemModel
import app.selection.Resettable
import app.tracking2.AnalyticsEvents
import app.tracking3.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StarRatingTracker(
    private val trackEvent: EventTracker,
) : ValneVoItemItemModel.ValneVoListener,
    Resettable {
    /**
     * Null means no score is chosen, both at start and after reset.
     */
    private val selectedValueState = MutableStateFlow<Int?>(null)

    val selectedValueFlow: StateFlow<Int?> = selectedValueState.asStateFlow()

    override fun reset() {
        selectedValueState.value = null
    }

    override fun onScoreClick(item: ValneVoItemItemModel) {
        trackEvent.track(
            event = npsRatingClicked(item.score),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position),
            ),
        )

        // Clicking the same score twice tracks two events, but the StateFlow emits only once
        // because its value does not change.
        selectedValueState.value = item.score
    }
}
