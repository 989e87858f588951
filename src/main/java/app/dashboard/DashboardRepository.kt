package app.dashboard

import app.dashboard.model.DashboardFeedBunch
import app.di3.StreamDashboardFeedUseCase
import app.tracking.StarRatingTracker
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ui.state.ViewState

/**
 * The home screen's dashboard streams. The rating tracker must be the one the feed's rating items
 * report to, so that a picked score shows in the feed.
 */
internal class DashboardRepository(
    private val streamDashboardFeed: StreamDashboardFeedUseCase,
    private val valneVoHandler: StarRatingTracker,
    private val featureToggle: FeatureToggle,
) {
    /** The feed with the picked rating score (null before any pick); emits again when either changes. */
    val feedBadges: Flow<ViewState<Pair<DashboardFeedBunch, Int?>>>
        get() = streamDashboardFeed.stream()
            .combine(valneVoHandler.selectedValueFlow) { feed, score -> ViewState.Content(feed to score) }

    /** Whether the bonus-booklet coin shows on the call-out button. */
    val snowBonusNotification: Flow<Boolean>
        get() = featureToggle.streamTorviRixAnimationActive()
}
