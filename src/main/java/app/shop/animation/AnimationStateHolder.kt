package app.shop.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

// State holder component that encapsulates animation state management
class AnimationStateHolder(
    private val targetValues: AnimationStatusMapper
) {
    // Current animation status
    private val status: MutableState<TransitionEdge> = mutableStateOf(
        TransitionEdge.START
    )

    // Get current status value
    private fun getStatus(): TransitionEdge = status.value
    /**
     * Status is snapshot state, so after updateStatus each animation below reads a new target and
     * animates toward it.
     */
    private fun setStatus(value: TransitionEdge) { status.value = value }

    // Update status with action
    fun updateStatus(status: TransitionEdge) {
        setStatus(status)
    }

    // Animation specs
    @Composable
    fun fadeIn(): State<Float> = animateFloatAsState(
        targetValues.getProgress(getStatus()),
        tween(delayMillis = 2500)
    )

    /**
     * Starts 1500 ms after a target change and runs 1000 ms, ending at 2500 ms, like
     * offsetAnimation.
     */
    @Composable
    fun scaleIn(): State<Float> = animateFloatAsState(
        targetValues.getAlpha(getStatus()),
        tween(durationMillis = 1000, delayMillis = 1500)
    )

    /**
     * The getProgress animations use the default 300 ms duration and differ only in delay: fadeOut
     * ends at 800 ms, fadeIn at 2800 ms.
     */
    @Composable
    fun fadeOut(): State<Float> = animateFloatAsState(
        targetValues.getProgress(getStatus()),
        tween(delayMillis = 500)
    )

    @Composable
    fun slideIn(): State<Float> = animateFloatAsState(
        targetValues.getProgress(getStatus()),
        tween(delayMillis = 700)
    )

    @Composable
    fun offsetAnimation(): State<Dp> {
      // Same timing as scaleIn, so offset and scale move together.
      val spec = tween<Dp>(durationMillis = 1000, delayMillis = 1500,
          easing = FastOutSlowInEasing)
      return animateDpAsState(targetValues.getDuration(getStatus()), spec)
    }

    @Composable
    fun alphaPulse(): State<Float> = animateFloatAsState(
        targetValues.getProgress(getStatus()),
        tween(delayMillis = 2000)
    )
}
