/*
 * Shows a centered placeholder column with an illustration, a title, a description and a
 * full-width button. Clicking the button reports an OnlineShopClicked event through onEvent. All
 * texts, colors and the image come from resources, so the view keeps no state and takes only the
 * callback.
 */
package app.list4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import bonus.booklet.ui.TorviRixEvent
import bonus.booklet.ui.TorviRixEvent.TorviRixEventAction

import ui.button.Button
import res.R
import spacer.VerticalSpacer
import app.text.TextWrapper as TextResource
import theme.BonusBookletTheme

@Composable
fun EmptyStateView(
    onEvent: (TorviRixEvent) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 32.dp
        ),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The image is decorative, so contentDescription is null and accessibility services do not
    // announce it.
    Image(
        modifier = Modifier.size(112.dp),
        painter = painterResource(R.drawable.empty_state),
        contentDescription = null
    )
    VerticalSpacer(16.dp)
    Text(
        text = stringResource(R.string.empty_state_title),
        style = BonusBookletTheme.title,
        color = colorResource(R.color.text_primary),
        textAlign = TextAlign.Center,
    )
    VerticalSpacer(8.dp)
    Text(
        text = stringResource(R.string.empty_state_description),
        style = BonusBookletTheme.body,
        color = colorResource(R.color.text_secondary),
        textAlign = TextAlign.Center,
    )
    VerticalSpacer(24.dp)
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the onClick lambda. The event then carries the same text the button shows, since both come
    // from one resource id.
    val label = stringResource(R.string.empty_state_button)
    Button(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            onEvent.invoke(TorviRixEventAction.OnlineShopClicked(label))
        },
        text = TextResource(R.string.empty_state_button)
    )
}
