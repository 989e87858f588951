/*
 * Models user-interface events as a closed hierarchy, with five sealed subgroups for animation,
 * click, rating, action and visibility events. A when over UiEvent or over one subgroup can
 * therefore be checked for exhaustiveness by the compiler. Events with a payload are data classes
 * compared by value, while those without one are singletons. The names AdviceStatus and NewsItem
 * are import aliases for ClaimStatus and NewsItemItemModel.
 */
package ui

import app.advice.AdviceItemModel
import app.advice.AdviceItemModel.AdviceRatingItemModel
import app.advice.AdviceItemModel.AdviceStatusItemModel
import app.advice.TorviRixWidgetItemModel
import app.advice.LandeVanWidgetItemModel
import app.claim.ClaimStatus as AdviceStatus
import app.coupon2.CouponItemModel
import app.news2.NewsItemItemModel as NewsItem
import app.widget.WidgetId

sealed class UiEvent {
    /**
     * The subgroups are sealed and so abstract: only the concrete events below can be instances,
     * and none of the subgroups can be constructed itself.
     */
    sealed class AnimationEvent : UiEvent()
    sealed class ClickEvent : UiEvent()
    sealed class RatingEvent : UiEvent()
    sealed class ActionEvent : UiEvent()
    sealed class VisibleEvent : UiEvent()

    data class AdviceStatusAnimationFinished(
        val id: WidgetId,
        val status: AdviceStatus,
    ) : AnimationEvent()

    data class CouponClick(
        val couponItemModel: CouponItemModel,
        val verticalPosition: Int,
    ) : ClickEvent()

    /**
     * Carries both a horizontal and a vertical position, whereas CouponClick has only a vertical
     * one.
     */
    data class NewsItemClick(
        val newsItemModel: NewsItem,
        val horizontalPosition: Int,
        val verticalPosition: Int,
    ) : ClickEvent()

    data class AdviceRatingWidgetButtonClick(
        val itemModel: AdviceRatingItemModel,
    ) : ClickEvent()

    data class AdviceStatusWidgetButtonClick(
        val itemModel: AdviceStatusItemModel,
    ) : ClickEvent()

    data class TorviRixWidgetClick(
        val itemModel: TorviRixWidgetItemModel,
    ) : ClickEvent()

    data class LandeVanWidgetClick(
        val itemModel: LandeVanWidgetItemModel,
    ) : ClickEvent()

    /**
     * Payload-free clicks are objects, so one instance is shared and equality is identity.
     */
    object DismissClick : ClickEvent()
    object RefreshClick : ClickEvent()
    object ShareClick : ClickEvent()
    data class LinkClick(val url: String) : ClickEvent()
    object BackClick : ClickEvent()
    object OpenClick : ClickEvent()
    object CloseClick : ClickEvent()
    object ReloadClick : ClickEvent()
    object CarePlanClick : ClickEvent()

    /** A tap on a feed content item, by its content id and list position. */
    data class ContentItemClick(val item: ContentItem, val position: Int) : ClickEvent() {
        data class ContentItem(val id: String)
    }

    /**
     * First and second rating changes are separate types with identical fields, so handlers tell
     * them apart by type rather than by a flag.
     */
    data class FirstRatingChange(
        val itemModel: AdviceRatingItemModel,
        val rating: Int,
    ) : RatingEvent()

    data class SecondRatingChange(
        val itemModel: AdviceRatingItemModel,
        val rating: Int,
    ) : RatingEvent()

    object RestartEvent : ActionEvent()

    data class AdviceRatingWidgetVisible(
        val itemModel: AdviceRatingItemModel,
    ) : VisibleEvent()

    /**
     * Takes the general AdviceItemModel, not the AdviceStatusItemModel used by
     * AdviceStatusWidgetButtonClick.
     */
    data class AdviceStatusWidgetVisible(
        val itemModel: AdviceItemModel,
    ) : VisibleEvent()

    data class TorviRixWidgetVisible(
        val itemModel: TorviRixWidgetItemModel,
    ) : VisibleEvent()

    data class LandeVanWidgetVisible(
        val itemModel: LandeVanWidgetItemModel,
    ) : VisibleEvent()

    /**
     * Identified only by an index, with no item model attached.
     */
    data class ContentElementVisible(val itemModelIndex: Int) : VisibleEvent()

    data class CouponVisible(
        val couponItemModel: CouponItemModel,
        val verticalPosition: Int,
    ) : VisibleEvent()

    data class NewsWidgetItemVisible(
        val newsItemModel: NewsItem,
        val horizontalPosition: Int,
        val verticalPosition: Int,
    ) : VisibleEvent()
}
