/*
 * Renders the coupon overview screen from a CouponOverviewViewState held in a Compose State.
 * ListMarginPlaceholder wraps everything in StatusHost, which is driven by progressState. Inside
 * it, StateContent handles couponOverviewState and gets the shared ScannerScreen lambda as its
 * skeleton. A Crossfade then picks either an information card or ListContent, which places an
 * optional hint, the coupons and an optional button in one LazyColumn. Every user action goes back
 * up through the single onEvent callback.
 */
package app.listui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coupon2.CouponItemModel
import app.coupon2.showCouponItem as CouponItemView
import app.info.InformationCard
import app.info.StatusContent as StatusHost
import loyalty2.FragmentLoginBinding
import ui.button.ColoredButton
import ui.button.ButtonColor
import coupon.overview.CouponOverviewEvent
import coupon.overview.CouponOverviewViewState
import app.hint.HintView
import app.text.TextWrapper
import ui.state.StateContent

@Composable
private fun ListContent(
    couponOverview: CouponOverviewViewState.CouponOverviewState.CouponOverviewList,
    isHintVisible: Boolean,
    onEvent: (CouponOverviewEvent) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // The hint appears only when the state carries one and showHint is true. It is read
            // into a local val so the null check can narrow its type.
            AnimatedVisibility(visible = couponOverview.hint != null && isHintVisible) {
                val hint = couponOverview.hint
                if (hint != null) {
                    // HintView may report a null event, and only non-null events are passed on.
                    HintView(Modifier.padding(top = 24.dp), hint) { it?.let(onEvent) }
                }
            }
        }
        itemsIndexed(couponOverview.couponList) { index, coupon ->
            // The first item gets a larger top gap, the last one a bottom gap
            val top = if (index == 0) 24.dp else 16.dp
            // With three coupons, indices 0 and 1 get no bottom gap and index 2 gets 24.dp. A
            // single coupon gets 24.dp on both sides.
            val bottom = if (index != couponOverview.couponList.size - 1) 0.dp else 24.dp
            val modifier = Modifier.padding(top = top, bottom = bottom)
            CouponItemView(
                modifier,
                coupon,
                remember(onEvent) { { item: CouponItemModel -> onEvent(CouponOverviewEvent.CouponClick(item)) } }
            )
        }
        // The button comes after the coupons, so it still shows for an empty list when the flag is
        // set.
        if (couponOverview.isPromotionButtonVisible) {
            item {
                ColoredButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                    color = ButtonColor.WHITE,
                    text = TextWrapper(FragmentLoginBinding.buttonText),
                    onClick = remember(onEvent) { { onEvent(CouponOverviewEvent.BackClick) } }
                )
            }
        }
    }
}

@Composable
fun ListMarginPlaceholder(state: State<CouponOverviewViewState>, onEvent: (CouponOverviewEvent) -> Unit) {
    StatusHost(onEvent = onEvent, state = state.value.progressState) {
        StateContent(state = state.value.couponOverviewState, skeleton = ComposableSingletons.content) { items ->
            Crossfade(items, Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth()) { content ->
                when (content) {
                    is CouponOverviewViewState.CouponOverviewState.Information ->
                        InformationCard(info = content.data, onEvent = { it?.let(onEvent) })
                    is CouponOverviewViewState.CouponOverviewState.CouponOverviewList ->
                        ListContent(content, state.value.showHint, onEvent)
                    else -> {}
                }
            }
        }
    }
}
