/*
 * Renders a section heading as one full-width text line in the title color and section style, with
 * 32 dp above, 16 dp on each side and no bottom padding.
 */
package app.list4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.model.ItemModel.TitleItemModel as Title
import resources.R
import ui.typography.Typography as AppTypography

@Composable
fun ItemTitle(item: Title) {
    Text(
        text = item.title,
        modifier = Modifier
            .padding(16.dp, 32.dp, 16.dp, 0.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.title_text),
        style = AppTypography.sectionTitle
    )
}
