/*
 * Shows a title in the primary text colour and, when a link is given, the link's resolved text
 * below it in the primary colour; a tap on that text passes the link's url to the callback.
 * Without a link only the title shows.
 */
package textblock

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.util.resolve
import de.braletix.app.R
import ui.button.Link
import ui.typography.Typography

/** A section title with an optional link below it; a tap on the link hands its url to [linkClick]. */
@Composable
fun TextBlock(
    modifier: Modifier = Modifier,
    title: String,
    content: Link?,
    linkClick: (String) -> Unit,
) {
    Column(modifier = modifier) {
        Text(text = title, color = colorResource(R.color.text_primary), style = Typography.title)
        // A null link leaves no empty second line or gap, because neither its text nor its top
        // padding is drawn.
        if (content != null) {
            Text(
                text = content.text.resolve(),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { linkClick(content.url) },
                color = colorResource(R.color.primary),
                style = Typography.body,
            )
        }
    }
}
