/*
 * Shows a centred one-line title and, when a link is given, a primary-styled button beneath it
 * whose click reports the link's URL to the caller.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.R
import ui.button.ButtonStyle
import ui.button.Link
import ui.button.AppButton as StyledButton
import ui.typography.Typography

@Composable
fun Content(
    modifier: Modifier = Modifier,
    title: String,
    link: Link?,
    onLinkClick: (String) -> Unit
) {
    // The column fills the width, so centring is relative to the full available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Long titles are cut to one line with an ellipsis, and the 16dp bottom padding separates
        // the title from the button.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            text = title,
            color = colorResource(id = R.color.textPrimary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.titleStyle()
        )
        // A null link renders the title alone. onLinkClick receives only the URL, not the button
        // text.
        if (link != null) {
            StyledButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                style = ButtonStyle.PRIMARY,
                text = link.text,
                textStyle = Typography.linkStyle(),
                onClick = {
                    onLinkClick(link.url)
                }
            )
        }
    }
}
