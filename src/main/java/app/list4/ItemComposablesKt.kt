/*
 * Draws one history entry as a bordered, tappable card from Compose layout pieces. ItemCard lays
 * out a header row with the points number, a points label and a badge. It then passes the same
 * item to showEntries for the attribute list. showBadge and showEntries read only the item and
 * resource colors, so the three functions share no state. Besides drawing, the only output is the
 * click event sent to onEvent, which carries the whole item.
 */
package app.list4

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.history.R
import app.image.AsyncImageContent as AwesomeImage
import app.ui.model.ItemModel.HistoryItemModel
import spacer.HorizontalSpacer as HSpacer
import spacer.VerticalSpacer as VSpacer
import bonus.booklet.ui.TorviRixEvent as BookletEvent
import ui.typography.Typography as AppTypography

/**
 * Card for a history entry: points display, badge and attribute rows.
 *
 * @param item The model row to draw (points, badge, attributes).
 * @param onEvent Receives an item click event when the card is tapped.
 */
@Composable
fun ItemCard(
    item: HistoryItemModel,
    onEvent: (BookletEvent) -> Unit,
) {
    // Padding comes before the click and border modifiers, so the 16dp outer margin lies outside
    // both the border and the tappable area; no bottom padding is set on the card.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .composed {
                // Tap handling without a ripple indication
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The event carries the whole item model, and the card itself does nothing
                    // more on tap than send it.
                    onEvent(BookletEvent.TorviRixEventAction.ItemLinkClicked(item))
                }
            }
            .border(
                width = 1.dp,
                color = colorResource(R.color.card_border),
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        Column {
            // Header row: points value and badge
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The points value is shown with toString, so there is no grouping or locale
                // formatting: 1500 shows as "1500".
                Text(
                    text = item.points.toString(),
                    modifier = Modifier,
                    color = colorResource(R.color.points_text),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headlineSmall,
                )

                HSpacer(2.dp)

                // The fixed 28dp height with BottomCenter alignment and 4dp bottom padding places
                // the label near the bottom of its box instead of centering it in the row like the
                // points number.
                Box(
                    modifier = Modifier
                        .height(28.dp),
                ) {
                    Text(
                        text = stringResource(R.string.points_label),
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .padding(bottom = 4.dp),
                        color = colorResource(R.color.points_text),
                        style = AppTypography.bodyLarge,
                    )
                }

                // The weighted spacer takes all leftover width and pushes the badge to the right
                // edge, which leaves SpaceBetween no free space to distribute.
                Spacer(modifier = Modifier.weight(1f))

                showBadge(item)
            }

            showEntries(item = item)
        }
    }
}

/**
 * Attribute rows with a divider above, shown only when [HistoryItemModel.attributes] is non-empty.
 *
 * @param item The model row whose attributes are drawn.
 */
@Composable
private fun showEntries(item: HistoryItemModel) {
    // With an empty attribute list nothing is drawn, not even the divider, so the card ends just
    // below the header's 16dp padding.
    if (item.attributes.isNotEmpty()) {
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.divider),
        )

        VSpacer(16.dp)

        // Each attribute adds one row followed by 8dp. Together with the 8dp after the loop, this
        // gives 16dp below the last row, matching the 16dp above the first. For example, two
        // attributes give: 16dp, row, 8dp, row, 8dp, 8dp.
        for (entry in item.attributes) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HSpacer(16.dp)

                // The modifier and the icon source are passed by position, in that order, and the
                // icon is drawn in a 12dp square.
                AwesomeImage(
                    Modifier.size(12.dp),
                    entry.icon,
                )

                HSpacer(8.dp)

                Text(
                    text = entry.title,
                    color = colorResource(R.color.attribute_text),
                    style = AppTypography.bodyLarge,
                )

                HSpacer(16.dp)
            }

            VSpacer(8.dp)
        }

        VSpacer(8.dp)
    }
}

/**
 * Badge for a [HistoryItemModel]: its colors follow [HistoryItemModel.returned].
 *
 * @param item The model row whose badge icon and title are drawn.
 */
@Composable
private fun showBadge(item: HistoryItemModel) {
    // Color resources for the badge background and its icon/text
    val containerColor = if (item.isReturned) {
        // The background and content colors are chosen from the same isReturned flag, so they
        // always switch together as a matched pair.
        R.color.badge_returned_background
    } else {
        R.color.badge_background
    }
    val contentColor = if (item.isReturned) {
        R.color.badge_returned_content
    } else {
        R.color.badge_content
    }

    Badge(
        backgroundColor = colorResource(containerColor),
    ) {
        // A null contentDescription marks the icon as decorative, and the chipTitle text beside it
        // carries the meaning. The tint applies contentColor, so the icon matches the title text
        // color.
        Image(
            painter = painterResource(item.chipIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 1.dp, bottom = 1.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(contentColor)),
        )

        Text(
            text = item.chipTitle,
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp, bottom = 1.dp),
            color = colorResource(contentColor),
            style = AppTypography.labelLarge,
        )
    }
}
