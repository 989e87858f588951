/*
 * Renders a bottom-sheet menu as a lazily built list of rows, each followed by a divider.
 * MenuItemList hands each item to MenuItemRow, which shows the item's icon and a one-line title.
 * Tapping a row launches a coroutine that hides the sheet and passes the item's clickEvent to
 * onEvent. Because the hide runs asynchronously, onEvent is called before the sheet has finished
 * closing.
 */
package r40

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.ui.util.resolveText

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> MenuItemList(
    state: ModalBottomSheetState,
    items: List<BottomSheetMenuItem<T>>,
    onEvent: (T) -> Unit
) {
    LazyColumn {
        // This overload of items passes an index rather than the element, so the lambda parameter
        // named item is a position in the list.
        items(
            count = items.count(),
        ) { item ->
            MenuItemRow(state, items[item], onEvent)
            // A divider follows every row, including the last one.
            Divider(color = colorResource(de.braletix.app.R.color.divider))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun <T> MenuItemRow(
    state: ModalBottomSheetState,
    item: BottomSheetMenuItem<T>,
    onEvent: (T) -> Unit
) {
    // The scope is tied to this row's composition, so a pending hide is cancelled if the row
    // leaves composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = Color.Transparent)
            .clickable(
                onClick = {
                    // Dismiss the sheet, then report the selected item
                    scope.launch {
                        state.hide()
                    }
                    onEvent(item.clickEvent)
                }
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The resolved title serves as both the visible label and the image's content description.
        val text = resolveText(item.title)
        Image(
            painterResource(item.drawableStart), text
        )

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
