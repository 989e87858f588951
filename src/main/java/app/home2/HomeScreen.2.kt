package app.home2

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import callout.CallOutButton
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import effects.FlowEffect
import modifier.rememberOverScrollState
import resources.AppColors
import resources.AppIcons
import app.home.screen.TopBar
import screen.rememberToolbarAnimationState
import app.home.state.HomeScreenState
import di.StringIds
import theme.AppTheme
import app.toolbar.ToolbarAction.BorderIconAction
import kotlinx.coroutines.flow.Flow
import ui.UiEvent
import ui.UiEvent.OpenClick
import ui.UiEvent.RefreshClick
import ui.UiEvent.ReloadClick
import ui.UiEvent.RestartEvent

@Composable
fun HomeScreen(state: State<HomeScreenState>, scrollToPosition: Flow<Int?>, onEvent: (UiEvent) -> Unit) {
    val backgroundColor = colorResource(AppColors.background)
    val statusBar = rememberSystemUiController()
    AppTheme {
        ProvideWindowInsets {
            val listState = rememberLazyListState()
            // Built from listState so the toolbar animation follows the list's scroll position.
            val toolbarState = rememberToolbarAnimationState(listState)

            // One instance is passed to both HomeContent and TopBar so they share the same
            // over-scroll values.
            val overScrollState = rememberOverScrollState()

            // This runs during composition, so RestartEvent is sent again on every recomposition
            // while the first item is scrolled off screen.
            if (listState.firstVisibleItemIndex > 0) onEvent(RestartEvent)
            // Status bar icons follow the collapsing toolbar
            statusBar.setStatusBarsColor(backgroundColor, toolbarState.isPastThreshold)
            Scaffold(
                floatingActionButton = {
                    val restartClick = remember(onEvent) { { onEvent(RefreshClick) } }
                    val fabState = derivedStateOf { state.value.callOutFabState }
                    CallOutButton(onClick = restartClick, state = fabState)
                }
            ) {
                val title = derivedStateOf { state.value.toolbarTitle }
                // A null position is ignored; otherwise the list animates to that item index.
                FlowEffect(scrollToPosition) { position ->
                    if (position != null) listState.animateScrollToItem(position)
                }
                HomeContent(toolbarState, state, listState, onEvent, overScrollState)
                TopBar(listOf(
                    BorderIconAction(
                        AppIcons.NOTIFICATIONS,
                        StringIds.NOTIFICATIONS_DESCRIPTION,
                        state.value.isNotificationBadgeVisible,
                        remember(onEvent) { { onEvent(ReloadClick) } }),
                    BorderIconAction(
                        AppIcons.SEARCH,
                        StringIds.SEARCH_DESCRIPTION,
                        onClick = remember(onEvent) { { onEvent(OpenClick) } }),
                ), toolbarState, title, overScrollState = overScrollState)
            }
        }
    }
}
