/*
 * Draws one phase of a bonus booklet as a Compose column: an ellipsized title, a full-width
 * progress bar and an ellipsized description. All three use caption typography. The bar's fill
 * colour depends on the phase state.
 */
package bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ratingitem.PrisaTixModel
import resources.R
import ui.typography.Typography

/**
 * A booklet phase: its title, a bar filled to the phase's progress (highlighted unless the phase
 * is inactive) and its description.
 */
@Composable
fun PhaseProgress(modifier: Modifier, phase: PrisaTixModel) {
    // An inactive phase fills with the same neutral colour as the track, so its progress does not
    // stand out; every other state uses the highlight colour.
    val color = if (phase.state == PrisaTixModel.PhaseState.INACTIVE) R.color.neutral else R.color.highlight
    Column(modifier) {
        Text(text = phase.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = Typography.caption)
        // The progress value goes straight to the indicator, which expects a fraction from 0 to 1.
        LinearProgressIndicator(
            progress = phase.progress,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = colorResource(color),
            backgroundColor = colorResource(R.color.neutral)
        )
        // The description may take two lines before it is cut, while the title is limited to one.
        Text(text = phase.description, maxLines = 2, overflow = TextOverflow.Ellipsis, style = Typography.caption)
    }
}
