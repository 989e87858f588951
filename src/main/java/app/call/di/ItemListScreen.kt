/*
 * Adds the widget list to a lazy list through renderState, which gets the ViewState and the
 * skeleton content from ComposeContentHolder, and a lambda that lays out the loaded models. Each
 * model becomes one lazy item and is sent by its type to its own composable. Every item gets the
 * same padding, which depends only on its position. Every callback is passed through unchanged, so
 * clicks, visibility and rating changes go back to the caller. Advice items sit inside
 * AnimatedVisibility, so they fade out when their isVisible flag turns false.
 */
package app.call.di

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.advice.AdviceItem
import app.advice.AdviceItemModel
import app.advice.AdviceItemModel.AdviceRatingItemModel
import app.advice.AdviceItemModel.AdviceStatusItemModel
import app.advice.TorviRixWidgetItemModel
import app.advice.LandeVanWidgetItemModel
import app.advice.CouponWidgetItemModel
import app.advice.WidgetItemModel
import app.bonus.booklet.TorviRixItem
import app.coupon.ui.CouponItem
import app.ui.item.ItemCard
import ui.state.ViewState
import ui.state.lazyStateContent as renderState

/**
 * Models the screen depends on reach the list only through items, and all user events leave only
 * through these callbacks.
 */
fun LazyListScope.showItems(
    items: ViewState<List<WidgetItemModel>>,
    onAdviceRatingButtonClick: (AdviceRatingItemModel) -> Unit,
    onAdviceStatusButtonClick: (AdviceStatusItemModel) -> Unit,
    onAdviceStatusAnimationFinished: (AdviceStatusItemModel) -> Unit,
    onAdviceRatingVisible: (AdviceRatingItemModel) -> Unit,
    onAdviceStatusVisible: (AdviceStatusItemModel) -> Unit,
    onTorviRixClick: (TorviRixWidgetItemModel) -> Unit,
    onTorviRixVisible: (TorviRixWidgetItemModel) -> Unit,
    onLandeVanClick: (LandeVanWidgetItemModel) -> Unit,
    onLandeVanVisible: (LandeVanWidgetItemModel) -> Unit,
    onCouponClick: (CouponWidgetItemModel) -> Unit,
    onCouponVisible: (CouponWidgetItemModel) -> Unit,
    onCouponLinkClick: (String) -> Unit,
    onFirstRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
    onSecondRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
) = renderState(
    state = items,
    skeleton = ComposeContentHolder.composableContent
) { models ->
    items(
        count = models.size,
    ) { index ->
        val model = models[index]
        // The first item gets 48dp above it and each later one 16dp, so index 0 gives 48dp and
        // index 3 gives 16dp, with 16dp on both sides in every case.
        val modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            top = if (index > 0) 16.dp else 48.dp,
        )
        // The branches are checked by type, and a model that matches none of the four types yields
        // an empty lazy item.
        when (model) {
            is AdviceItemModel -> {
                // On the way out the item waits 200 ms and then fades for 500 ms, so it is gone
                // about 700 ms after isVisible turns false. The padding fades with it.
                AnimatedVisibility(
                    visible = model.isVisible,
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 500, delayMillis = 200),
                    )
                ) {
                    // AdviceItem takes all seven advice callbacks, which cover the rating and
                    // status variants.
                    AdviceItem(
                        itemModel = model,
                        modifier = modifier,
                        onAdviceRatingButtonClick = onAdviceRatingButtonClick,
                        onAdviceStatusButtonClick = onAdviceStatusButtonClick,
                        onStatusAnimationFinished = onAdviceStatusAnimationFinished,
                        onAdviceRatingVisible = onAdviceRatingVisible,
                        onAdviceStatusVisible = onAdviceStatusVisible,
                        onFirstRatingChanged = onFirstRatingChanged,
                        onSecondRatingChanged = onSecondRatingChanged
                    )
                }
            }

            is TorviRixWidgetItemModel -> {
                // Both the click and the visibility callbacks receive the same TorviRix model.
                TorviRixItem(
                    item = model,
                    modifier = modifier,
                    onTorviRixClick = onTorviRixClick,
                    onVisible = onTorviRixVisible,
                )
            }

            is LandeVanWidgetItemModel -> {
                // LandeVan models are drawn by the shared ItemCard.
                ItemCard(
                    itemModel = model,
                    modifier = modifier,
                    onLandeVanClick = onLandeVanClick,
                    onVisible = onLandeVanVisible
                )
            }

            is CouponWidgetItemModel -> {
                // Link clicks pass on only a String, while the other coupon callbacks get the
                // whole model.
                CouponItem(
                    itemModel = model,
                    modifier = modifier,
                    onCouponClick = onCouponClick,
                    onCouponVisible = onCouponVisible,
                    onLinkClick = onCouponLinkClick
                )
            }
        }
    }
}
