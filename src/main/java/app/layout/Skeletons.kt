package app.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

/** A column of loading placeholders; what runs past its bounds is cut off. */
@Composable
fun SkeletonColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.clipToBounds(), content = content)
}

/** A row of loading placeholders; what runs past its bounds is cut off. */
@Composable
fun SkeletonRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(modifier.clipToBounds(), content = content)
}
