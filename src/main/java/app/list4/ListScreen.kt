/*
 * Shows a list screen driven by a UI state: a status host wraps a pull-to-refresh list, and a
 * confetti effect is drawn after it. Swiping down sends a Reload event, and the refresh spinner
 * follows the state's isLoading flag. Each list row's composable is picked by the item model's
 * type. The scroll state is registered with a composition-local registry so other code can reach
 * the same list position.
 */
package app.list4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.info.StatusContent as StatusHost
import app.scroll.LocalListStateRegistry
import app.ui.model.ItemModel
import bonus.booklet.ui.TorviRixEvent
import bonus.booklet.ui.TorviRixUiState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun ListScreen(
    state: State<TorviRixUiState>,
    onEvent: (TorviRixEvent) -> Unit
) {

    // Remembered, so the same scroll position object survives recompositions, and the registry is
    // handed that one instance every time.
    val listState = rememberLazyListState()

    // Shares the list state through the composition local
    LocalListStateRegistry.current.register(listState)

    val screenState = state.value.screenState



    // The status host gets the screen state and the event callback, and the list below is its
    // content.
    StatusHost (
        state = screenState,
        onEvent = onEvent
    ){

            SwipeRefresh(
                state = rememberSwipeRefreshState(state.value.isLoading),
                onRefresh = { onEvent(TorviRixEvent.Reload) }
            ) {

                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Read inside the list builder, so a new items list in the state rebuilds the
                    // rows.
                    val items = state.value.items

                    items(items) { item ->
                        when (item) {
                            is ItemModel.CurrentStatusItemModel -> CurrentStatus(item, onEvent)
                            is ItemModel.TitleItemModel -> ItemTitle(item)
                            is ItemModel.MilestonesItemModel -> MilestoneList(item)
                            is ItemModel.RewardsItemModel -> ItemCard(item, onEvent)
                            is ItemModel.HistoryItemModel -> ItemCard(item, onEvent)
                            is ItemModel.GuideItemModel -> Item(item, onEvent)
                            is ItemModel.HintItemModel -> HintCard(item, onEvent)
                            is ItemModel.DisclaimerItemModel -> bonusItemRow(item, onEvent)
                            // EmptyItemModel is matched by equality, not a type check, because it
                            // is an object with no data.
                            ItemModel.EmptyItemModel -> EmptyStateView(onEvent)
                        }
                    }
                }

            }
        }

    // Emitted after the status host as its sibling, with the same screen state the host gets.
    BonusConfetti(state.value.screenState)
    }
