/*
 * Draws a three-step progress bar: a thin track, a filled bar over it whose width scales with a
 * progress value, and a row of three tinted step icons on top. All four changing values come from
 * one state object built by rememberAnimationState; the composable only reads them and calls reset
 * after each committed composition. The fill and track color resources feed both the bars and that
 * state object.
 */
package app.advice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.modifier.noRippleClickable
import resources.R
import app.claim.ClaimStatus as ProgressStatus

@Composable
internal fun animatedTab(
    modifier: Modifier = Modifier,
    durationMillis: Int = 0,
    animated: Boolean,
    onAnimationFinished: (ProgressStatus) -> Unit,
    status: ProgressStatus
) {
    val fillColor = colorResource(R.color.progress_fill)
    val trackColor = colorResource(R.color.progress_track)
    // The argument order matters: fillColor goes in as primaryWeight and trackColor as
    // secondaryWeight, and the callback and status are passed through unchanged.
    val animationState = rememberAnimationState(
        animated,
        durationMillis,
        fillColor,
        onAnimationFinished,
        status,
        trackColor
    )
    // Each value is read through a `by` delegate, so this composable is recomposed whenever any of
    // the four returned states changes.
    val firstIconColor by animationState.animateBorder()
    val secondIconColor by animationState.animateBackground()
    val thirdIconColor by animationState.animateForeground()
    val progress by animationState.animateAlpha()

    // Runs after each committed recomposition, so reset() sees a composition whose state reads
    // above have already happened.
    SideEffect {
        animationState.reset()
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Track
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .height(4.dp)
                .fillMaxWidth()
                .background(trackColor)
        )
        // Filled part, scaled horizontally from the start by the progress
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .height(4.dp)
                .fillMaxWidth()
                .graphicsLayer {
                    // The pivot is the top-left corner, so the fill grows from the start edge: a
                    // progress of 0.5 covers the left half of the padded 4dp bar.
                    transformOrigin = TransformOrigin(0f, 0f)
                    scaleX = progress
                }
                .background(fillColor)
        )

        // The Row is stacked over both bars inside the centered Box, so the icons sit on the line
        // and the line shows between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {},
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            drawTabIcon(firstIconColor, R.drawable.ic_step_first)
            // The two equal-weight spacers take all the leftover width, so the first and third
            // icons sit at the row's ends and the second sits in the middle.
            Spacer(modifier = Modifier.weight(1f))
            drawTabIcon(secondIconColor, R.drawable.ic_step_second)
            Spacer(modifier = Modifier.weight(1f))
            drawTabIcon(thirdIconColor, R.drawable.ic_step_third)
        }
    }
}

/**
 * Draws a 24dp tinted image centered on a 28dp square filled with the step icon background color;
 * its null contentDescription gives accessibility services no label for it.
 */
@Composable
private fun drawTabIcon(color: Color, resId: Int) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .background(colorResource(R.color.step_icon_background)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
