/*
 * Shows a disclaimer item as full-width linkified text with the booklet style, and passes each
 * tapped link to the caller as an event.
 */
package app.list4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.text.LinkifiedText
import app.di4.StyleIds
import app.di4.ThemeIds
import app.ui.model.ItemModel as TorviRixItem
import bonus.booklet.ui.TorviRixEvent

@Composable
fun bonusItemRow(
    item: TorviRixItem.DisclaimerItemModel,
    onEvent: (TorviRixEvent) -> Unit
) {
    val textPadding = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 40.dp)

    LinkifiedText(
        textPadding,
        StyleIds.bookletItemText,
        ThemeIds.bookletItem,
        item.text,
        // Gravity.CENTER
        17
    ) {
        // The link is wrapped in UrlClicked rather than opened here, so the onEvent handler
        // decides how to open it.
        onEvent(TorviRixEvent.TorviRixEventAction.UrlClicked(it))
    }
}
