/*
 * Draws an InfoCard as a rounded, tinted box: a column with the hint text and an optional tappable
 * title, with an optional close icon beside it. Both taps hand a value of type T to onEvent, and
 * the caller's card decides which values these are.
 */
package hints

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.store2.InfoCard
import de.braletix.app.R
import app.ui.util.resolveText
import ui.typography.Typography

/**
 * The card's store hint: its text, a title link that sends the title's action, and a close button
 * that sends the card's click action.
 */
@Composable
fun <T> ParticipatingStoresHint(
    modifier: Modifier,
    hint: InfoCard<T>,
    onEvent: (T) -> Unit,
) {
    // The caller's modifier comes first, so its settings apply before the full width, background
    // and padding added here. The end edge gets no padding, which keeps the close button flush
    // with it.
    Row(
        modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF1E6), RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
    ) {
        // Weight 1f gives the column all the width the icon button leaves, so the close icon stays
        // at the end however long the text is.
        Column(Modifier.weight(1f).padding(top = 8.dp)) {
            Text(text = resolveText(hint.joinTogether), style = Typography.body, color = Color(0xFF212121))
            // With no title there is no link line at all, not an empty tappable one.
            hint.title?.let { title ->
                Text(
                    text = resolveText(title.text),
                    modifier = Modifier.padding(top = 8.dp).clickable { onEvent(title.action) },
                    style = Typography.titleSmall,
                    color = Color(0xFFFF7300),
                )
            }
        }
        (hint.doOnClick as? InfoCard.Action.Click)?.let { click ->
            IconButton(onClick = { onEvent(click.action) }) {
                // The close icon appears only when the card's action is a Click.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.participating_stores_hint_close), tint = Color(0xFF212121))
            }
        }
    }
}
