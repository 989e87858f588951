/*
 * Shows the sliding progress bar, sized by the given modifier, which sets the constraints that the
 * content reads.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProgressIndicator(modifier: Modifier) {
    BoxWithConstraints(
        modifier = modifier,
        content = ConstraintsContent.content,
    )
}
