/*
 * Draws a circular progress gauge as layers in one centred Box, each painted over the last: an
 * optional filled disc, a full ring in progressColor, then an arc in backgroundColor covering the
 * trackWidth fraction. trackHeight sets the diameter and spacing the stroke width.
 */
package prisatix

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape

@Composable
fun PrisaTix(
    modifier: Modifier = Modifier,
    trackWidth:Float,
    trackHeight:Dp,
    spacing :Dp,
    backgroundColor: Color ,
    progressColor:Color ,
    contentColor:Color = Color.Unspecified,
    padding: Dp = 0.dp
) =
Box (modifier, contentAlignment = Alignment.Center){

    // Filled circle inside the ring, inset by the padding and the stroke width
    if (contentColor != Color.Unspecified) {
        // Inset on every side by padding plus spacing, so 48dp, 4dp spacing and 2dp padding give a
        // 36dp disc.
        Box(
            Modifier
                .size(trackHeight)
                .padding(padding + spacing)
                .clip(CircleShape)
                .background(contentColor)
        )
    }
    // A border of width spacing draws the complete ring.
    ProgressTrack(trackWidth = trackHeight, trackHeight = spacing,color=progressColor)
    // The arc is drawn last, so it covers the ring.
    CircularProgressIndicator(trackWidth, Modifier.size(trackHeight), backgroundColor, spacing)

    }


@Composable
private fun ProgressTrack(
    trackWidth: Dp,
    trackHeight: Dp,
    color: Color
) {
    Box(
        modifier = Modifier
            .size(trackWidth)
            .clip(CircleShape)
            .border(trackHeight, color, CircleShape)
    )
}
