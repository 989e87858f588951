package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A card that can be chosen: a selected card gets a 2dp accent border, the others a 1dp grey one.
 */
@Composable
fun SelectableCard(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        border = if (selected) BorderStroke(2.dp, Color(0xFFFF7300)) else BorderStroke(1.dp, Color(0xFFE0E0E0)),
        elevation = 0.dp,
        content = content,
    )
}
