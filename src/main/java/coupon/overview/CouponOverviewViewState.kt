/*
 * Holds the coupon overview screen's state: content starts as Loading, progress as Idle, and the
 * hint shows until the flag is set otherwise.
 */
package coupon.overview

import app.coupon2.CouponItemModel
import app.hint.HintData
import app.info.InformationModel
import app.info.ScreenState
import ui.state.ViewState

data class CouponOverviewViewState(
    val couponOverviewState: ViewState<CouponOverviewState> = ViewState.Loading,
    val progressState: ScreenState = ScreenState.Idle,
    val showHint: Boolean = true,
) {
    /**
     * Content is either an information model or a coupon list with an optional hint.
     */
    sealed class CouponOverviewState {
        data class Information(val data: InformationModel<CouponOverviewEvent>) : CouponOverviewState()
        data class CouponOverviewList(val couponList: List<CouponItemModel>, val hint: HintData<CouponOverviewEvent>?, val isPromotionButtonVisible: Boolean) : CouponOverviewState()
    }
}
