package bonus.booklet.ui

import app.info.InformationModel.InformationLink
import app.reward.TorviRixRewardId
import app.ui.model.ItemModel

/**
 * What the bonus booklet screen reports to [TorviRixViewModel.onEvent]. Not sealed: screens of the
 * booklet handle only the events they know.
 */
interface TorviRixEvent {

    /** The dashboard became visible; tracked as a screen view. */
    object DashboardViewed : TorviRixEvent

    /** Pull-to-refresh: reloads while the current content stays visible. */
    object Reload : TorviRixEvent

    /** A click, throttled by the view model's click filter. */
    interface TorviRixEventAction : TorviRixEvent {

        object CloseClicked : TorviRixEventAction

        object Retry : TorviRixEventAction

        data class OnlineShopClicked(val trackingId: String) : TorviRixEventAction

        data class ItemLinkClicked(val item: ItemModel.HistoryItemModel) : TorviRixEventAction

        data class UrlClicked(val url: String) : TorviRixEventAction

        data class InformationLinkClicked(val link: InformationLink) : TorviRixEventAction

        data class RewardClicked(val reward: ItemModel.RewardsItemModel.RewardItemModel) : TorviRixEventAction

        /** Activates [rewards] in one request; [trackingTitle] names the click in the tracking. */
        data class ActivateRewards(
            val rewards: List<TorviRixRewardId>,
            val trackingTitle: String,
        ) : TorviRixEventAction
    }
}
