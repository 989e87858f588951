/*
 * Runs four staggered Compose animations (background, foreground, border and alpha) for one
 * status. Each target is picked from StatusProgressWeights for currentStatus, which stays null
 * until reset() sets it to status. That change recomposes the callers, and each animate*AsState
 * then moves to its new target after its own delay.
 */
package app.advice

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.claim.ClaimStatus as AnimationStatus
import androidx.compose.animation.core.FastOutSlowInEasing

class AnimatedValueState(
    private val delayOffset: Int,
    private val onAnimationFinished: (AnimationStatus) -> Unit,
    private val status: AnimationStatus,
    private val targetValues: StatusProgressWeights,
) : AnimationState {
    /**
     * This is observable state that starts as null, so on first composition every animation starts
     * at the values picked for no status.
     */
    private var currentStatus: AnimationStatus? by mutableStateOf(null)

    @Composable
    override fun animateBackground(): State<Color> {
        // The background waits delayOffset + 2200 ms and lasts 350 ms. With delayOffset 100 it
        // runs from 2300 to 2650 ms.
        val animationSpec = tween<Color>(350, delayOffset + 2200)
        val animatedValueAsState = animateColorAsState(
            targetValues.pickPrimaryLong(currentStatus),
            animationSpec,
        )
        return animatedValueAsState
    }

    @Composable
    override fun animateForeground(): State<Color> {
        // The foreground waits delayOffset + 2900 ms, so it starts only after the background has
        // finished.
        val animationSpec = tween<Color>(350, delayOffset + 2900)

        val animatedValueAsState = animateColorAsState(
            targetValues.pickLong(currentStatus),
            animationSpec,
        )
        return animatedValueAsState
    }

    @Composable
    override fun animateAlpha(): State<Float> {
        // The alpha ends last, at delayOffset + 3500 ms, after the foreground ends at delayOffset
        // + 3250.
        val animationSpec = tween<Float>(2000, delayOffset + 1500, FastOutSlowInEasing)
        // Only this animation reports completion. It passes the fixed status, not currentStatus.
        val result = animateFloatAsState(
            targetValue = targetValues.pickFraction(currentStatus),
            animationSpec = animationSpec,
            finishedListener = { onAnimationFinished(status) },
        )
        return result
    }

    @Composable
    override fun animateBorder(): State<Color> {
        // The border starts together with the alpha but lasts only 350 ms.
        val animationSpec = tween<Color>(350, delayOffset + 1500)
        val animatedValueAsState = animateColorAsState(
            targetValues.pickSecondaryLong(currentStatus),
            animationSpec,
        )
        return animatedValueAsState
    }

    // Setting the target status starts the animations.
    override fun reset() {
        currentStatus = status
    }

    private companion object
}
