/*
 * Draws a track in one colour with a quarter-width segment that slides across it and back forever.
 * The segment's offset is driven by an infinite float animation.
 */
package indicators

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A bar with a segment that keeps sliding from side to side, so a live card can be told from a
 * still picture of one.
 */
@Composable
fun CardStatusIndicator(modifier: Modifier = Modifier) {
    // position runs linearly from 0 to 1 in 1500 ms, then back from 1 to 0 (Reverse), without end.
    val position by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Reverse),
    )
    // The clip rounds the bar's corners, so both drawRect calls stay inside the rounded outline.
    Canvas(modifier.clip(RoundedCornerShape(4.dp))) {
        drawRect(Color(0xFFE0E0E0))
        val segment = size.width / 4
        // The travel is width minus segment, so the segment never leaves the bar. Example: width
        // 200 gives a 50 wide segment; at position 1 it starts at x 150 and ends at 200.
        drawRect(Color(0xFFFF7300), Offset((size.width - segment) * position, 0f), Size(segment, size.height))
    }
}
