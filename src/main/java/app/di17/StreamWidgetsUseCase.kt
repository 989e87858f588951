/*
 * Builds a list of advice items by combining five flows: animation states, rated issue ids,
 * coupons, coupon ids and the widget load. Once every source has emitted at least once, each new
 * emission from any of them rebuilds the whole list. The list holds an optional selected coupon
 * first, then the mapped widget items. A failed widget load reaches the mapper as null instead of
 * ending the stream.
 */
package app.di17

import app.data.bonus.BonusRepository
import app.data.experience.AppHintController
import app.extensions.emitNullOnError
import app.extensions.unwrapAsFlow
import app.widget.WidgetRepository
import app.widget.data.AdviceItem
import coupon.selection.AdviceItemMapper
import coupon.selection.CouponSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import loyalty.LoyaltyRepository

class StreamWidgetsUseCase(
    private val loyaltyRepository: LoyaltyRepository,
    private val mapCouponWidgetData: CouponSelector,
    private val mapWidgetsData: AdviceItemMapper,
    private val torviRixRepository: BonusRepository,
    private val userExperienceRepository: AppHintController,
    private val widgetRepository: WidgetRepository,
) {

    operator fun invoke(): Flow<List<AdviceItem>> {
        val animationStates = userExperienceRepository.animatedStatesFlow
        val userRatedIssueIds = userExperienceRepository.ratedIssueIds
        return combine(
            animationStates,
            userRatedIssueIds,
            loyaltyRepository.streamCoupons(),
            loyaltyRepository.streamCouponIds(),
            // A failed widget load is logged and passed on as null
            unwrapAsFlow { widgetRepository.getWidgets() }
                .emitNullOnError(),
        ) { animationStates, userRatedIssueIds, userCoupons, validCoupons, widgets ->
            val result: MutableList<AdviceItem> = mutableListOf()
            // When selectBestCoupon returns null no coupon item is added, so a coupon, if present,
            // is always at index 0.
            mapCouponWidgetData.selectBestCoupon(
                viewedIds = validCoupons,
                coupons = userCoupons,
            )?.let { result.add(it) }
            // The points value is read once per rebuild rather than observed, so a change in
            // points alone does not emit a new list.
            result.addAll(
                mapWidgetsData.buildAdviceItems(
                    widgets = widgets,
                    lastAnimatedStatus = animationStates,
                    adviceWidgetRatedIssueIds = userRatedIssueIds,
                    page = torviRixRepository.getLastSeenPoints().points,
                ),
            )
            result.toList()
        }
    }
}
