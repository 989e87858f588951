/*
 * Renders a fixed-height 8 dp bar whose filled part grows from the inquiry's start value to its
 * end value over two seconds. The first composition uses start, then a SideEffect switches the
 * target to end, and animateFloatAsState interpolates between them. The animated fraction sets the
 * filled Box's width and decides whether the chevron tip follows it in the Row.
 */
package app.inquiry2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import di.ColorIds

/**
 * Displays an animated progress bar for an inquiry.
 */
@Composable
fun InquiryProgressBar(inquiryProgress: InquiryProgress) {
    // remember has no key, so a later InquiryProgress with a different start keeps the current
    // value instead of jumping back to the new start.
    var progress by remember { mutableStateOf(inquiryProgress.start) }
    // The animation is linear over 2000 ms, so going from 0.2 to 0.8 reaches 0.5 after 1000 ms.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 2_000,
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    // Starts at the initial value, then animates towards the end value after composition.
    SideEffect {
        // This runs after every successful composition. Writing an end value that is already set
        // changes nothing, so the animation is not restarted.
        progress = inquiryProgress.end
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(id = ColorIds.progressTrack))
    ) {
        Row(modifier = Modifier.fillMaxSize()) {

            // The fraction multiplies the measured max width, so 0.5 on a 320 dp bar fills 160 dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(this@BoxWithConstraints.maxWidth * animatedProgress)
                    .background(colorResource(id = ColorIds.progressIndicator))
            )

            // Hides the tip while nothing is filled, including the first frame when start is 0.
            if (animatedProgress != 0f) {
                Chevron()
            }
        }
    }
}

/**
 * Draws the tip at the end of the filled part of the bar.
 */
@Composable
private fun Chevron() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .background(colorResource(id = ColorIds.progressIndicator), GenericShape(ChevronPath))
    )
}
