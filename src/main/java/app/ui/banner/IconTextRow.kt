/*
 * Draws a full-width, 56 dp tall clickable row with a tinted drawable icon followed by a
 * string-resource label, both vertically centered. Tapping anywhere in the row calls onEvent.
 * contentDescription is used only as the row's test tag, and the icon has no accessibility
 * description, so screen readers get just the label.
 */
package app.ui.banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.spacer.spacerWidth
import ui.typography.Typography as AppTypography
import app.ui.icons.R as IconsR
import app.ui.colors.R as ColorsR

@Composable
fun IconTextRow(
    @DrawableRes iconResId: Int,
    @StringRes titleResId: Int,
    contentDescription: String = "",
    onEvent: () -> Unit,
) {
    // clickable is applied after height, so the whole 56 dp row, not just the icon or text, takes
    // taps.
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .testTag(contentDescription)
            .clickable { onEvent() },
    ) {
        // The icon sits 16 dp from the leading edge at a fixed 20 dp size and takes the shared
        // icon tint.
        Icon(
            painterResource(id = iconResId),
            contentDescription = null,
            Modifier
                .padding(start = 16.dp)
                .size(20.dp)
                .align(Alignment.CenterVertically),
            tint = colorResource(id = IconsR.color.icon_tint),
        )
        // Leaves a 16 dp gap between icon and label, matching the icon's start inset.
        spacerWidth(16.dp)
        // The end padding keeps long labels 16 dp clear of the trailing edge.
        Text(
            stringResource(id = titleResId),
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically),
            color = colorResource(id = ColorsR.color.text_primary),
            style = AppTypography.buttonSmall,
            textAlign = TextAlign.Start,
        )
    }
}
