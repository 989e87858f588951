/*
 * Draws a horizontal row of three equally wide quick-entry cards, each showing an icon above a
 * caption and running its own click action. QuickEntryBar unpacks a Triple of QuickEntryItemModel
 * and passes each model's fields to the private QuickEntryItem, with fixed spacers between the
 * cards. The bar itself adds 16dp of padding on both sides.
 */
package app.quickentry

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.branding.BrandColors
import app.palette.Colors
import ui.typography.Typography

@Composable
fun QuickEntryBar(modifier: Modifier, quickEntries: Triple<QuickEntryItemModel, QuickEntryItemModel, QuickEntryItemModel>) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp)){
                // All three items use weight(1f), so they split equally whatever width is left
                // after padding and spacers. For example, a 360dp row minus 32dp of side padding
                // and two 16dp spacers leaves 296dp, giving each card about 98.7dp.
                QuickEntryItem(Modifier.wrapContentHeight().fillMaxWidth().weight(1f), quickEntries.component1().drawableId, quickEntries.component1().stringId, quickEntries.component1().onClick)
                Spacer(Modifier.width(16.dp))
                QuickEntryItem(Modifier.wrapContentHeight().fillMaxWidth().weight(1f), quickEntries.component2().drawableId, quickEntries.component2().stringId, quickEntries.component2().onClick)
                Spacer(Modifier.width(16.dp))
                QuickEntryItem(Modifier.wrapContentHeight().fillMaxWidth().weight(1f), quickEntries.component3().drawableId, quickEntries.component3().stringId, quickEntries.component3().onClick)
    }
}

/**
 * Renders one card: a 40dp icon with 16dp of top padding, then the caption centred and cut to two
 * lines with an ellipsis.
 */
@Composable
private fun QuickEntryItem(modifier: Modifier, drawableId: Int, stringId: Int, onClick: () -> Unit) {
    Card(modifier, shape = RoundedCornerShape(4.dp), border = BorderStroke(1.dp, colorResource(Colors.border))) {
        // The click handler sits on the inner Column rather than on the Card, and it forwards taps
        // to the item's onClick.
        Column(Modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
            // A null contentDescription marks the icon as decorative, so the caption text below
            // carries the accessible label.
            Image(painter = painterResource(drawableId), contentDescription = null, modifier = Modifier.padding(top = 16.dp).size(40.dp))
            Text(text = stringResource(stringId), modifier = Modifier.padding(8.dp), color = colorResource(BrandColors.text), textAlign = TextAlign.Center, lineHeight = 20.sp, overflow = TextOverflow.Ellipsis, maxLines = 2, style = Typography.caption)
        }
    }
}
