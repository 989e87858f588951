package app.bonus

import app.content.TorviRixDashboard
import app.content.TorviRixPhase
import app.content.TorviRixPointHistory
import app.content.TorviRixRewards
import app.extensions.isNotNullOrEmpty
import app.icons.TorviRixIcons.COUPONS_EMPTY
import app.icons.TorviRixIcons.COUPONS_FULL
import app.icons.TorviRixIcons.HISTORY_CHECK
import app.icons.TorviRixIcons.HISTORY_CLOCK
import app.imaging.ImageSource
import infobox.InfoBoxMapper
import app.reward.LastSeenPoints
import app.reward.hasNoPositiveBalance
import app.reward.hasPositiveBalance
import app.ui.model.ItemModel
import app.ui.model.ItemModel.CurrentStatusItemModel
import app.ui.model.ItemModel.DisclaimerItemModel
import app.ui.model.ItemModel.EmptyItemModel
import app.ui.model.ItemModel.GuideItemModel
import app.ui.model.ItemModel.HintItemModel
import app.ui.model.ItemModel.HistoryItemModel
import app.ui.model.ItemModel.MilestonesItemModel
import app.ui.model.ItemModel.RewardsItemModel
import app.ui.model.ItemModel.RewardsItemModel.RewardItemModel
import app.ui.model.ItemModel.TitleItemModel
import bonus.booklet.ui.TorviRixEvent
import de.braletix.app.data.graphql.type.ActivityStatus
import kotlin.math.max
import kotlin.math.min
import ratingitem.PrisaTixModel
import app.hint.HintData

/** Converts a [TorviRixDashboard] into the sequence of [ItemModel]s shown on the bonus booklet screen. */
class TorviRixMapper(
    private val mapInfoBox: InfoBoxMapper,
) {
    /** Builds the full ordered list of UI items for the bonus booklet screen given the current dashboard and the last-seen points snapshot. */
    fun toDisplayItems(
        torviRix: TorviRixDashboard,
        lastSeenTorviRixData: LastSeenPoints,
    ): List<ItemModel> {
        // Screen order: hint, current status, milestones, rewards, history, guide, disclaimer.
        val result = mutableListOf<ItemModel>()
        // The hint item is added only when the dashboard carries an info box.
        torviRix.createDetails()?.let { result.add(HintItemModel(it)) }
        val rewards = torviRix.toRewards()
        // Evaluated once so the claim button and the rewards share a single balance check.
        val couponsAvailable = torviRix.hasPositiveBalance()
        result.add(
            CurrentStatusItemModel(
                icon = ImageSource.Resource(
                    if (torviRix.hasNoPositiveBalance()) {
                        COUPONS_EMPTY
                    } else {
                        COUPONS_FULL
                    },
                ),
                points = CurrentStatusItemModel.TorviRixPoints(
                    previousSeenPoints = lastSeenTorviRixData.points,
                    currentPoints = torviRix.totalPoints,
                ),
                title = torviRix.subtitle,
                collectionPhase = torviRix.collectionPhase.fragments.torviRixPhase.mapState(),
                activationPhase = torviRix.activationPhase.fragments.torviRixPhase.mapState(),
                cta = torviRix.buttonTitle?.let {
                    // Enabled only with a positive balance and a non-empty reward list; toRewards
                    // stays empty until the activation phase has progress.
                    CurrentStatusItemModel.ButtonItemModel(
                        title = it,
                        isEnabled = couponsAvailable && rewards.isNotNullOrEmpty(),
                        event = TorviRixEvent.TorviRixEventAction.ActivateRewards(
                            rewards,
                            it,
                        ),
                    )
                },
            ),
        )
        // These calls append in sequence, so reordering them changes the on-screen order.
        result.addRanks(torviRix, lastSeenTorviRixData)
        result.addRows(torviRix, lastSeenTorviRixData)
        result.addCategories(torviRix)
        result.addPeriod(torviRix)
        result.addTitle(torviRix)
        return result
    }

    /** Appends the disclaimer text. */
    private fun MutableList<ItemModel>.addTitle(torviRix: TorviRixDashboard) =
        add(DisclaimerItemModel(torviRix.disclaimer))

    /** Appends the campaign guide section (title, description blocks, and image) to the list. */
    private fun MutableList<ItemModel>.addPeriod(torviRix: TorviRixDashboard) {
        val guide = torviRix.guide.fragments.torviRixGuide
        add(
            GuideItemModel(
                title = guide.title,
                topDescription = guide.topDescription,
                chipText = guide.chipText,
                bottomDescription = guide.bottomDescription,
                image = ImageSource.Url(guide.image),
            ),
        )
    }

    /** Appends the point history title and one row per purchase; adds an empty state item when there are no purchases. */
    private fun MutableList<ItemModel>.addCategories(torviRix: TorviRixDashboard) {
        // With no history, neither the title nor the empty-state item is added.
        val pointHistory = (torviRix.history ?: return).fragments.torviRixPointHistory
        val items = pointHistory.purchases
        add(TitleItemModel(pointHistory.historyTitle))
        if (items.isNotEmpty()) {
            items.forEach { item ->
                add(
                    HistoryItemModel(
                        attributes = item.mapLabels(),
                        chipIcon = if (item.state.isReturned) HISTORY_CLOCK else HISTORY_CHECK,
                        chipTitle = item.state.stateTitle,
                        isReturned = item.state.isReturned,
                        points = item.points,
                        targetUrl = item.target,
                    ),
                )
            }
        } else {
            // An existing history without purchases still shows its title, followed by this
            // empty-state item.
            add(EmptyItemModel)
        }
    }

    /** Appends the horizontal milestones carousel; each milestone's live and last-seen progress is measured from the previous milestone's threshold. */
    private fun MutableList<ItemModel>.addRanks(
        torviRix: TorviRixDashboard,
        lastSeenTorviRixData: LastSeenPoints,
    ) {
        val milestoneList = torviRix.milestones
            .orEmpty()
            .map { it.fragments.torviRixMilestone }
        val milestones = milestoneList
            .mapIndexed { index, milestone ->
                val lastSeen = lastSeenTorviRixData.points
                // Each bracket starts at the previous milestone's threshold. With thresholds 100
                // and 250 and 175 points, the second milestone is (175-100)/150 = 0.5 and the
                // first is 1.75.
                val start = if (index > 0) milestoneList[index - 1].threshold else 0
                val currentProgress = computeProgress(lastSeen, milestone.threshold, start)
                // Kept unclamped so `expanded` can tell reached (>= 1) and not-yet-started (< 0)
                // milestones from the one in progress.
                val liveProgress = computeProgress(torviRix.totalPoints, milestone.threshold, start)
                // Clamped to 0..1 for display only; the 1.75 above is shown as 1.
                MilestonesItemModel.MilestoneItemModel(
                    title = milestone.milestoneTitle,
                    progress = MilestonesItemModel.MilestoneItemModel.Progress(
                        max(0f, min(1f, liveProgress)),
                        max(0f, min(1f, currentProgress)),
                    ),
                    threshold = milestone.threshold,
                    isActive = liveProgress < 1f && liveProgress >= 0f,
                )
            }
        // The carousel is omitted entirely when there are no milestones.
        if (milestones.isNotEmpty()) {
            add(
                MilestonesItemModel(
                    totalPoints = torviRix.totalPoints,
                    previousTotalPoints = lastSeenTorviRixData.points,
                    milestones = milestones,
                ),
            )
        }
    }

    /** Appends the rewards title followed by [RewardsItemModel] rows of up to three rewards each. */
    private fun MutableList<ItemModel>.addRows(
        torviRix: TorviRixDashboard,
        lastSeenTorviRixData: LastSeenPoints,
    ) {
        val rewards = torviRix.rewards.fragments.torviRixRewards
        add(
            TitleItemModel(
                title = rewards.rewardsTitle,
            ),
        )
        // Rows of up to three rewards. Seven rewards give three rows, and the last holds only
        // `first`. A chunk is never empty, so `first()` cannot throw.
        addAll(
            rewards.rewards.chunked(3) { chunk ->
                val first = chunk.first().mapToBookletItem(torviRix, lastSeenTorviRixData)
                val second = chunk.getOrNull(1)?.mapToBookletItem(
                    torviRix,
                    lastSeenTorviRixData,
                )
                val third = chunk.getOrNull(2)?.mapToBookletItem(torviRix, lastSeenTorviRixData)
                RewardsItemModel(
                    firstReward = first,
                    secondReward = second,
                    thirdReward = third,
                )
            },
        )
    }

    /** Converts a [TorviRixPhase] into a [PrisaTixModel] by mapping progress to the appropriate visual [PrisaTixModel.PhaseState]. */
    private fun TorviRixPhase.mapState() =
        PrisaTixModel(
            when (progress) {
                // Exact comparison: only 0.0 and 1.0 map to these states, and any other value,
                // including out-of-range ones, counts as ACTIVE.
                0.0 -> PrisaTixModel.PhaseState.INACTIVE
                1.0 -> PrisaTixModel.PhaseState.COMPLETED
                else -> PrisaTixModel.PhaseState.ACTIVE
            },
            phaseTitle,
            progress.toFloat(),
            description,
        )

    /** Maps a single reward entry into a [RewardItemModel] for the rewards carousel, including live and last‑seen progress values. An active reward whose last-seen progress is below its current progress is shown as INACTIVE in its last-seen state. */
    private fun TorviRixRewards.Reward.mapToBookletItem(
        torviRix: TorviRixDashboard,
        lastSeenTorviRixData: LastSeenPoints,
    ): RewardItemModel {
        // Uses float division, so 150 points against a threshold of 200 give 0.75. Only the upper
        // bound is clamped.
        val progress = torviRix.totalPoints.toFloat() / threshold
        val currentProgress = min(1.0f, progress)
        val lastSeenProgress = lastSeenTorviRixData.points.toFloat() / threshold
        val lastSeenProgressFixed = min(1.0f, lastSeenProgress)
        // An ACTIVE reward whose progress grew since the last visit gets INACTIVE as its last-seen
        // state, so its previous look differs from the current one.
        val fixedLastState = if (lastSeenProgressFixed < currentProgress && state == ActivityStatus.ACTIVE) {
            ActivityStatus.INACTIVE
        } else {
            state
        }
        return RewardItemModel(
            id = id,
            state = RewardItemModel.State(
                current = state,
                previous = fixedLastState,
            ),
            progress = RewardItemModel.Progress(
                current = currentProgress,
                previous = lastSeenProgressFixed,
            ),
            icon = ImageSource.Url(icon),
            title = rewardTitle,
            subtitle = subtitle,
            isActivationPhase = torviRix.hasPositiveBalance(),
        )
    }

    /**
     * Maps a history entry's attribute tags into [HistoryItemModel.HistoryAttributeItemModel]s,
     * each pairing an icon [ImageSource] with its label.
     */
    private fun TorviRixPointHistory.Purchase.mapLabels(): List<HistoryItemModel.HistoryAttributeItemModel> =
        attributes.map {
            HistoryItemModel.HistoryAttributeItemModel(
                icon = ImageSource.createUrl(it.icon),
                title = it.attributeTitle,
            )
        }

    /** Returns the unclamped progress fraction of [points] between [start] and [threshold]; 1 when the bracket is empty. */
    private fun computeProgress(
        points: Int,
        threshold: Int,
        start: Int,
    ): Float {
        // Start 100, threshold 250, 175 points gives 75/150 = 0.5. Points below start give a
        // negative value.
        val diff = threshold - start
        // An empty or inverted bracket counts as already complete and avoids dividing by zero.
        if (diff <= 0) return 1f
        val achieved = points - start
        return achieved.toFloat() / diff
    }

    /** Maps the dashboard's info box, if any, through [mapInfoBox]; its targets become open-target events. */
    private fun TorviRixDashboard.createDetails(): HintData<TorviRixEvent>? {
        // No info box fragment means no hint item.
        val infoBoxData = infoBox?.fragments?.infoBox
            ?: return null
        return mapInfoBox.map<TorviRixEvent>(infoBoxData) { action ->
            TorviRixEvent.TorviRixEventAction.UrlClicked(action)
        }.let { HintData(message = it.text, icon = it.icon, buttonLabel = it.link?.title, event = it.link?.target) }
    }
}
