/*
 * Renders a store-selection list screen in Compose, with a search field at the top, then a status
 * host that wraps a lazy list of store cards, plus a divider that appears once the list has
 * scrolled. ListScreen reads all its data from one InquiryStoreSelectionState held in a State, so
 * each read of state.value in composition ties recomposition to it. The text changes, clears and
 * card clicks handled here only leave as InquiryAction values passed to onEvent; nothing in this
 * file changes state. renderItemCard lays out one store's name, address and distance, and
 * renderHeader draws the info icon beside one ellipsized line.
 */
package app.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.ColorIds
import app.design.IconIds
import app.di13.StyleIds
import app.gateway.model.StoreItemModel
import app.info.StatusContent as StatusHost
import app.inquiry4.InquiryAction
import app.inquiry4.InquiryStoreSelectionState
import search.SearchField
import app.text.TextWrapper
import ui.linkedtext.LinkedText
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth
import ui.typography.Typography
import app.ui.util.resolveText
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.coerceEachDimensionAtLeast
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * A null text becomes an empty string through orEmpty, so the icon still draws with a blank label;
 * the callers here only call it when distance is non-null.
 */
@Composable
private fun renderHeader(text: TextWrapper?) {
    Row(verticalAlignment = Alignment.
    CenterVertically) {
        Image(painter = painterResource(id = IconIds.info),
            contentDescription = null,
            modifier = Modifier
                .size(size = 16.dp))

        spacerWidth(width = 2.dp)

        Text(text = text?.let { resolveText(text = it) }.orEmpty(),
            color = colorResource(id = ColorIds.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography
                .headline)
    }
}
@Composable
private fun renderItemCard(onEvent: (InquiryAction) -> Unit, storeItem: StoreItemModel) {
    // The interaction source is remembered inside composed, so each card keeps its own source
    // across recompositions, and a click sends StoreSelectedClick carrying this card's model.
    Column(modifier = Modifier
        .composed {
            clickable(interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = true,
                onClick = { onEvent(InquiryAction
                    .ClickAction
                    .StoreSelectedClick(storeItemModel = storeItem)) })
        }) {
        spacerHeight(height = 16.dp)

        Row(modifier = Modifier.
        fillMaxWidth(), horizontalArrangement = Arrangement.
        SpaceBetween) {

            // Weight 1f lets the name take only the width left after the trailing badge or
            // distance, so a long name is ellipsized instead of pushing them out of the row.
            Text(text = storeItem.name,
                modifier = Modifier
                    .weight(weight = 1f),
                color = colorResource(id = ColorIds.primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.titleSmall)

            // Chooses where distance goes: a selected store shows the check badge here and moves
            // distance to the address row; an unselected one shows distance here. For example,
            // with distance "2 km", selected puts "2 km" beside the address, unselected beside the
            // name, and a null distance shows nothing.
            if (storeItem.isSelected) {
                Badge(backgroundColor = colorResource(id = ColorIds.onPrimary)) {
                    Icon(painter = painterResource(id = IconIds.check),
                        contentDescription = null)
                }
            }
            else if (storeItem.distance != null) {
                renderHeader(text = storeItem.distance)
            }
        }

        spacerHeight(height = 4.dp)

        Row(modifier = Modifier.
        fillMaxWidth(), horizontalArrangement = Arrangement.
        SpaceBetween) {

            Text(text = storeItem.address,
                modifier = Modifier
                    .weight(weight = 1f),
                color = colorResource(id = ColorIds.primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.headline)

            // Mirrors the branch above, so a non-null distance appears exactly once per card.
            if (storeItem.isSelected && storeItem
                    .distance != null) {
                renderHeader(text = storeItem
                    .distance)
            }
        }

        spacerHeight(height = 16.dp)
    }
}
@Composable
public fun ListScreen(onEvent: (InquiryAction) -> Unit, state: State<InquiryStoreSelectionState>) {
    // The list state is created outside the LazyColumn so the divider check below can read the
    // scroll position.
    val listState = rememberLazyListState()
    // Keeps the content clear of the navigation bar and the keyboard
    Column(modifier = Modifier
        .composed {
            val ime = LocalWindowInsets.current.ime
            val navigationBars = LocalWindowInsets.current.navigationBars
            val insets = remember(ime, navigationBars) {
                // Takes the larger of the keyboard and navigation bar insets on each side, so with
                // the keyboard closed the navigation bar still pads the content, and when the
                // keyboard is open its larger inset applies instead.
                ime.coerceEachDimensionAtLeast(navigationBars)
            }
            padding(rememberInsetsPaddingValues(insets,
                applyStart = true,
                applyEnd = true,
                applyBottom = true))
        }) {
        // onClear only sends ReturnClick; no text is cleared here, so any reset of searchFieldData
        // must come back through state.
        SearchField(modifier = Modifier
            .padding(horizontal = 16.dp),
            onValueChange = { t -> onEvent(InquiryAction.
            FilterAction.FilterTextChange(value = t)) }, onClear = {
                onEvent(InquiryAction.ClickAction.
                ReturnClick) },
            searchFieldData = state.value.searchFieldData)

        spacerHeight(height = 16.dp)

        // Index 0 is the result-text item, so the divider shows only after it scrolls off; reading
        // firstVisibleItemIndex here recomposes the screen as scrolling changes it.
        if (listState.firstVisibleItemIndex > 0) {
            val color = colorResource(id = ColorIds.secondary)
            Divider(color = color)
        }
        StatusHost(onEvent = onEvent,
            state = state.value.progressState) {
            LazyColumn(modifier = Modifier
                .padding(horizontal = 16.dp), state = listState) {
                item {
                    LinkedText(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 4.dp),
                        color = ColorIds.primary,
                        style = StyleIds.
                        primary,
                        text = resolveText(text = state
                            .value.searchResultText))
                }

                // Every store row is followed by its own divider, the last one included.
                items(items = state.value.storeItemModels) { storeItem ->
                    renderItemCard(onEvent = onEvent, storeItem = storeItem)
                    Divider(color = colorResource(id = ColorIds.secondary))
                }
            }
        }
    }
}
