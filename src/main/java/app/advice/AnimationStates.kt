/*
 * Chooses and remembers the state object that drives the progress tab, either an animated one or
 * one built only from the target status. The color pair is fixed at first composition, while the
 * state object is rebuilt whenever the animated flag or the status changes.
 */
package app.advice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.claim.ClaimStatus as ProgressStatus

@Composable
internal fun rememberAnimationState(
    animated: Boolean,
    durationMillis: Int,
    primaryWeight: Color,
    onAnimationFinished: (ProgressStatus) -> Unit,
    status: ProgressStatus,
    secondaryWeight: Color,
): AnimationState {
    // Latest callback; its value is read when the animated state is created
    val currentOnFinished by rememberUpdatedState(onAnimationFinished)

    // This has no keys, so colors passed on later compositions are ignored.
    val weights = remember {
        StatusProgressWeights(primaryWeight, secondaryWeight)
    }

    // Changing durationMillis alone does not rebuild the state, because only animated and status
    // are keys.
    val animationState: AnimationState = remember(animated, status) {
        if (animated) {
            AnimatedValueState(durationMillis, currentOnFinished, status, weights)
        } else {
            TargetValueAnimationState(weights, status)
        }
    }

    return animationState
}
