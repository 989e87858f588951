/*
 * Draws a rounded, bordered, clickable box around caller-supplied content and marks a selected
 * state on top of it. hasIcon controls the border width and colour and adds a filled badge with an
 * image in the top-end corner. hasText controls, on its own, a small text label in the top-start
 * corner. Clicks go straight to onClick with no press indication, so the border and badges are the
 * only visual feedback.
 */
package app.shopping.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.DesignColors
import designsystem.DesignStrings
import di.CatchViewDrawables
import di.ColorIds
import ui.typography.Typography

/**
 * The border width comes from hasIcon: with the default selectedBorderWidth of 2, a true hasIcon
 * gives a 2.dp selected-colour border and a false one gives 1.dp in the unselected colour.
 * selectedBorderWidth is ignored when hasIcon is false.
 */
@Composable
fun StoreActionButton(
    modifier: Modifier = Modifier,
    hasText: Boolean = false,
    hasIcon: Boolean,
    onClick: () -> Unit,
    selectedBorderWidth: Int = 2,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .border(
                if (hasIcon) selectedBorderWidth.dp else 1.dp,
                colorResource(
                    id = if (hasIcon)
                        ColorIds.selected
                    else
                        ColorIds.unselected
                ),
                RoundedCornerShape(4.dp)
            )
            .composed {
                // This sits inside composed so that remember runs for the element the modifier is
                // attached to. indication = null removes the ripple.
                clickable(
                    onClick = { onClick() },
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
    ) {
        // Content is emitted first, so the badge and label that follow in the same Box are painted
        // above it.
        content.invoke(this)

        // Badge in the top end corner
        if (hasIcon) {
            // Only the topEnd and bottomStart corners are rounded. The 4.dp topEnd radius matches
            // the border's 4.dp corner, so the 24.dp badge sits flush in the outer corner.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 4.dp))
                    .background(colorResource(id = ColorIds.selected))
                    .size(24.dp)
            ) {
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(
                        id = CatchViewDrawables.selectedIcon
                    ),
                    contentDescription = null
                )
            }
        }

        // Label in the top start corner
        if (hasText) {
            // The 1.dp inset keeps the label inside a 1.dp border. Its 3.dp topStart radius is the
            // 4.dp outer corner minus that inset, so the curves line up.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 1.dp, top = 1.dp)
                    .clip(RoundedCornerShape(topStart = 3.dp, topEnd = 0.dp, bottomEnd = 4.dp, bottomStart = 0.dp))
                    .background(colorResource(id = ColorIds.selected))
                    .height(18.dp)
                    .width(36.dp)
            ) {
                // The box is fixed at 36 by 18 dp and the text is limited to one line, so a long
                // label is clipped instead of growing the box.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = DesignStrings.badgeLabel),
                    color = colorResource(id = DesignColors.badgeText),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = Typography.subtitle
                )
            }
        }
    }
}
