/*
 * Draws an indeterminate progress bar as a BoxWithConstraints content lambda: a rounded track
 * fills the available space, and a fixed-width rounded thumb slides back and forth across it. The
 * constraint scope supplies maxWidth and maxHeight. The corner radius and the thumb's travel
 * distance come from those, and an infinite transition drives the thumb's offset.
 */
package app.ui.compose

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import di.ColorIds

object ConstraintsContent {
    /**
     * The corner radius is half of maxHeight, so both ends are round. The thumb is 56dp wide and
     * travels maxWidth minus 56dp, so a 200dp track gives 144dp. The offset fraction runs from 0
     * to 1 and back in 1500 ms legs, repeating forever, because RepeatMode.Reverse plays every
     * other cycle backwards.
     */
    val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val targetSize = 56.dp
        val roundedCorner = maxHeight / 2
        val shape = RoundedCornerShape(roundedCorner)

        val maxTravelDist = maxWidth - targetSize
        val infiniteTransition = rememberInfiniteTransition()
        val dxNormalized by infiniteTransition.animateFloat(
            initialValue = 0F,
            targetValue = 1F,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    easing = CubicBezierEasing(0.3F, 0.12F, 0.7F, 0.88F)
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
        val dx = maxTravelDist * dxNormalized

        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(shape)
                .background(colorResource(id = ColorIds.progressTrack), shape),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The start padding offsets the thumb from the track's left edge: at a fraction of 0.5
            // on a 200dp track it sits 72dp in.
            Box(
                modifier = Modifier
                    .padding(start = dx)
                    .width(targetSize)
                    .fillMaxHeight()
                    .clip(shape)
                    .background(colorResource(id = ColorIds.progressIndicator), shape)
            )
        }
    }
}
