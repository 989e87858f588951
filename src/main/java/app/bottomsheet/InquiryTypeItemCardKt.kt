/*
 * Renders one inquiry-type item as a bordered card that only displays data. The card holds a
 * one-line title, then a centered row with the item's icon, its type text and a drop-down arrow.
 * The title and type are resolved through the imported resolve extension, aliased as formatString,
 * and the icon is drawn from the model's drawable id. No click handling is attached in this
 * function, so the caller must add any interaction.
 */
package app.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import commonresources.Colors
import commonresources.Drawables

import app.gateway.model.InquiryItemModel.InquiryTypeItemModel

import spacer.VerticalSpacer

import app.ui.util.resolve as formatString

import typography.TempTypographies

@Composable
fun ItemCard(itemModel: InquiryTypeItemModel) {

    // The padding comes before the border in the modifier chain, so the 16dp sides and the 24dp
    // top act as margins outside the outline, not space inside it. The outlined area itself wraps
    // the height of the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .border(
                border = BorderStroke(1.dp, colorResource(id = Colors.DarkerGray)),
                shape = RoundedCornerShape(4.dp),
            ),
    ) {

        // Spacers rather than inner padding give the 16dp gap at the top and bottom, so the title
        // starts below the border. The spacer at the end of the column mirrors this one.
        VerticalSpacer(16.dp)

        // The title is limited to one line with an ellipsis, so a long title never makes the card
        // taller.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = itemModel.title.formatString(),
            style = TempTypographies.H1,
            color = colorResource(id = Colors.Blue),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        VerticalSpacer(8.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {

            Image(
                painter = painterResource(id = itemModel.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )

            // weight(1f) gives the type text whatever width is left after the two 24dp icons. A
            // long type is then cut with an ellipsis and cannot push the arrow out of the row.
            Text(
                text = itemModel.type.formatString(),
                style = TempTypographies.Body,
                color = colorResource(id = Colors.Blue),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The ColorFilter tints the arrow White whatever colours the drawable has.
            Image(
                painter = painterResource(id = Drawables.ic_drop_down),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(id = Colors.White)),
            )
        }

        VerticalSpacer(16.dp)
    }
}
