/*
 * Wraps HintView in a box padded 16dp at start, top and end, with no bottom padding, and forwards
 * its events to onEvent.
 */
package app.list4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.model.ItemModel
import bonus.booklet.ui.TorviRixEvent

import app.hint.HintView

@Composable
fun HintCard(
    hint: ItemModel.HintItemModel,
    onEvent: (TorviRixEvent) -> Unit
) = Box(
    modifier = Modifier.padding(
        start = 16.dp,
        top = 16.dp,
        end = 16.dp
    )
) {
    // HintView may emit null. Null events are dropped, and only non-null ones reach onEvent.
    HintView(
        hintData = hint.hintData,
        onEvent = { it?.let(onEvent) }
    )
}
