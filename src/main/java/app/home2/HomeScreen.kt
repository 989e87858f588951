/*
 * Builds the home screen from one HomeScreenState and reports every user action as a UiEvent
 * through a single onEvent callback. HomeScreen creates the list scroll state, the toolbar
 * animation state and the overscroll state once and shares them. It places HomeContent, a floating
 * call-out button and a top bar inside a Scaffold, and it scrolls the list when scrollToPosition
 * emits. HomeContent draws one LazyColumn whose rows come in a fixed order: a header with three
 * quick entries, the widget items, a news block, the content elements, an exit button and a bottom
 * spacer.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.call.di.showItems
import app.home.screen.ExitButton
import app.home.screen.ToolbarAnimationState
import app.home.screen.HomeScreen as homeScreen
import app.home.screen.rememberTopBarBounds
import app.home.state.HomeScreenState
import app.listitem.rememberListItemState
import app.listitem.showListSkeleton
import app.modifier.OverScrollState
import app.modifier.overScroll
import app.news2.NewsScreenContent
import app.quickentry.QuickEntryItemModel
import app.resources2.Drawables
import app.resources2.Strings
import app.shimmer.LocalShimmer
import app.shimmer.rememberShimmerSpec
import app.ui.state.LinkStateHolder
import ui.UiEvent
import ui.UiEvent.AdviceRatingWidgetButtonClick
import ui.UiEvent.AdviceRatingWidgetVisible
import ui.UiEvent.AdviceStatusAnimationFinished
import ui.UiEvent.AdviceStatusWidgetButtonClick
import ui.UiEvent.AdviceStatusWidgetVisible
import ui.UiEvent.BackClick
import ui.UiEvent.TorviRixWidgetClick
import ui.UiEvent.TorviRixWidgetVisible
import ui.UiEvent.LandeVanWidgetClick
import ui.UiEvent.LandeVanWidgetVisible
import ui.UiEvent.CloseClick
import ui.UiEvent.ContentElementVisible
import ui.UiEvent.CouponClick
import ui.UiEvent.CouponVisible
import ui.UiEvent.DismissClick
import ui.UiEvent.FirstRatingChange
import ui.UiEvent.LinkClick
import ui.UiEvent.NewsItemClick
import ui.UiEvent.NewsWidgetItemVisible
import ui.UiEvent.SecondRatingChange
import ui.UiEvent.ShareClick
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.ui.res.colorResource
import app.callout.CallOutButton
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import effects.FlowEffect
import app.modifier.rememberOverScrollState
import resources.AppColors
import resources.AppIcons
import app.home.screen.TopBar
import app.home.screen.rememberToolbarAnimationState
import di.StringIds
import theme.AppTheme
import app.toolbar.ToolbarAction.BorderIconAction
import kotlinx.coroutines.flow.Flow
import ui.UiEvent.OpenClick
import ui.UiEvent.RefreshClick
import ui.UiEvent.ReloadClick
import ui.UiEvent.RestartEvent

@Composable
fun HomeContent(
	animationState: ToolbarAnimationState,
	homeScreenState: State<HomeScreenState>,
	listState: LazyListState,
	onEvent: (UiEvent) -> Unit,
	overScrollState: OverScrollState,
) {
	// This holds IntSize.Zero until the first layout pass. After that, onSizeChanged on the
	// LazyColumn writes the measured pixel size here, and rememberTopBarBounds receives it through
	// this same state object.
	val lazyColumnSize = remember { mutableStateOf(IntSize.Zero) }
	// The scope is tied to HomeContent's place in the composition. It is passed to overScroll, so
	// any coroutines launched through it are cancelled when HomeContent leaves the composition.
	val coroutineScope = rememberCoroutineScope()
	val topBarBounds = rememberTopBarBounds(lazyColumnSize, animationState)
	val components = rememberListItemState(isInsuranceStepsEnabled = false)
	// Values provided here reach every composable inside the LazyColumn, including the header and
	// widget rows, without being passed as parameters.
	CompositionLocalProvider(
		LocalShimmer provides rememberShimmerSpec(),
		LinkStateHolder.state provides topBarBounds,
	) {
		// Each slice reads one field of homeScreenState. The LazyColumn builder reads the three
		// .value properties when it lays out its rows.
		val contentElementsState = derivedStateOf { homeScreenState.value.contentElements }
		val newsState = derivedStateOf { homeScreenState.value.newsState }
		val widgetsState = derivedStateOf { homeScreenState.value.widgets }
		// The nestedScroll modifier passes scroll deltas to animationState, which drives the
		// toolbar collapse. The tag "home" gives tests a way to find this list.
		LazyColumn(
			modifier = Modifier
				.onSizeChanged { lazyColumnSize.value = it }
				.nestedScroll(animationState)
				.overScroll(overScrollState, coroutineScope)
				.testTag("home"),
			state = listState,
		) {
			// The header is always row index 0. This is why HomeScreen treats
			// firstVisibleItemIndex > 0 as the header having scrolled away.
			item {
				// The quick entries send BackClick, DismissClick and CloseClick, in that order.
				homeScreen(
					animationState = animationState,
					homeScreenState = homeScreenState,
					quickEntriesTriple = Triple(
						QuickEntryItemModel(
							drawableId = Drawables.quickEntryBack,
							stringId = Strings.quickEntryBack,
							onClick = { onEvent(BackClick) },
						),
						QuickEntryItemModel(
							drawableId = Drawables.quickEntryDismiss,
							stringId = Strings.quickEntryDismiss,
							onClick = { onEvent(DismissClick) },
						),
						QuickEntryItemModel(
							drawableId = Drawables.quickEntryClose,
							stringId = Strings.quickEntryClose,
							onClick = { onEvent(CloseClick) },
						),
					),
					overScrollState = overScrollState,
				)
			}
			// Each widget callback wraps its argument in the matching UiEvent. Coupon callbacks
			// unpack couponItemModel and widgetPosition, and the advice-status animation callback
			// unpacks id and status.
			showItems(
				items = widgetsState.value,
				onAdviceRatingButtonClick = { onEvent(AdviceRatingWidgetButtonClick(it)) },
				onAdviceStatusButtonClick = { onEvent(AdviceStatusWidgetButtonClick(it)) },
				onAdviceStatusAnimationFinished = { onEvent(AdviceStatusAnimationFinished(it.id, it.status)) },
				onAdviceRatingVisible = { onEvent(AdviceRatingWidgetVisible(it)) },
				onAdviceStatusVisible = { onEvent(AdviceStatusWidgetVisible(it)) },
				onTorviRixClick = { onEvent(TorviRixWidgetClick(it)) },
				onTorviRixVisible = { onEvent(TorviRixWidgetVisible(it)) },
				onLandeVanClick = { onEvent(LandeVanWidgetClick(it)) },
				onLandeVanVisible = { onEvent(LandeVanWidgetVisible(it)) },
				onCouponClick = { onEvent(CouponClick(it.couponItemModel, it.widgetPosition)) },
				onCouponVisible = { onEvent(CouponVisible(it.couponItemModel, it.widgetPosition)) },
				onCouponLinkClick = { onEvent(LinkClick(it)) },
				onFirstRatingChanged = { item, rate -> onEvent(FirstRatingChange(item, rate)) },
				onSecondRatingChanged = { item, rate -> onEvent(SecondRatingChange(item, rate)) },
			)
			item {
				// Click and visibility events for news items carry the item's own verticalOffset
				// along with its position.
				NewsScreenContent(
					modifier = Modifier
						.padding(top = 48.dp, bottom = 24.dp),
					state = newsState.value,
					onLinkClick = { onEvent(LinkClick(it)) },
					onItemClick = { item, position -> onEvent(NewsItemClick(item, position, item.verticalOffset)) },
					onNewsItemVisible = { item, position -> onEvent(NewsWidgetItemVisible(item, position, item.verticalOffset)) },
				)
			}
			// Each content element that reports itself visible is forwarded as
			// ContentElementVisible.
			showListSkeleton(
				listItems = contentElementsState.value,
				state = components,
				onEvent = { onEvent(ContentElementVisible(it)) },
			)
			item {
				// The only event this button sends is ShareClick.
				ExitButton(onEvent = { onEvent(ShareClick) })
			}
			item {
				// The spacer's top padding is 100dp plus the overscroll offset taken as dp. For
				// example, an offset of 20 gives 120dp, so the list's scrollable length grows as
				// the overscroll offset grows.
				Spacer(modifier = Modifier.padding(top = 100.dp + overScrollState.offset.dp))
			}
		}
	}
}

/**
 * Entry point that sets up theme and insets, creates the shared scroll, toolbar and overscroll
 * states, and wires toolbar actions and the floating button to events.
 */
@Composable
fun HomeScreen(state: State<HomeScreenState>, scrollToPosition: Flow<Int?>, onEvent: (UiEvent) -> Unit) {
    val backgroundColor = colorResource(AppColors.background)
    val statusBar = rememberSystemUiController()
    AppTheme {
        ProvideWindowInsets {
            // This one LazyListState is shared by the toolbar animation state, HomeContent and the
            // scrollToPosition handler, so all three see the same scroll position.
            val listState = rememberLazyListState()
            val toolbarState = rememberToolbarAnimationState(listState)

            val overScrollState = rememberOverScrollState()

            // RestartEvent is sent once each time the first item is scrolled off screen.
            val isPastFirstItem = listState.firstVisibleItemIndex > 0
            // The effect is keyed on the boolean, so it relaunches only when the value flips.
            // Scrolling back to the top sets it to false and launches nothing, which re-arms the
            // next send.
            LaunchedEffect(isPastFirstItem) { if (isPastFirstItem) onEvent(RestartEvent) }
            // Status bar icons follow the collapsing toolbar
            statusBar.setStatusBarColor(backgroundColor, toolbarState.isPastThreshold())
            Scaffold(
                floatingActionButton = {
                    val restartClick = remember(onEvent) { { onEvent(RefreshClick) } }
                    val fabState = derivedStateOf { state.value.callOutFabState }
                    CallOutButton(onClick = restartClick, state = fabState)
                }
            ) {
                val title = derivedStateOf { state.value.toolbarTitle }
                // Each non-null value emitted is a row index to animate to, where 0 is the header
                // row. Null emissions are ignored.
                FlowEffect(scrollToPosition) { position ->
                    if (position != null) listState.animateScrollToItem(position)
                }
                HomeContent(toolbarState, state, listState, onEvent, overScrollState)
                // The notifications action shows its badge from
                // state.value.isNotificationBadgeVisible, read directly here, and sends
                // ReloadClick. The search action sends OpenClick. Both click lambdas are
                // remembered per onEvent, like the floating button's.
                TopBar(listOf(
                    BorderIconAction(
                        AppIcons.NOTIFICATIONS,
                        StringIds.NOTIFICATIONS_DESCRIPTION,
                        state.value.isNotificationBadgeVisible,
                        remember(onEvent) { { onEvent(ReloadClick) } }),
                    BorderIconAction(
                        AppIcons.SEARCH,
                        StringIds.SEARCH_DESCRIPTION,
                        onAction = remember(onEvent) { { onEvent(OpenClick) } }),
                ), toolbarState, title, overScrollState = overScrollState)
            }
        }
    }
}
