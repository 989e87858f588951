package app.advice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.claim.ClaimStatus as AnimationStatus

/**
 * Shows the final values for status at once, with no animation.
 */
class TargetValueAnimationState(
    private val targetValues: StatusProgressWeights,
    private val status: AnimationStatus,
) : AnimationState {
    @Composable
    override fun animateBackground(): State<Color> {
        // remember is keyed on targetValues and status, so later changes to either are picked up.
        return remember(targetValues, status) { mutableStateOf(targetValues.pickPrimaryLong(status)) }
    }

    @Composable
    override fun animateForeground(): State<Color> {
        return remember(targetValues, status) { mutableStateOf(targetValues.pickLong(status)) }
    }

    @Composable
    override fun animateAlpha(): State<Float> {
        return remember(targetValues, status) { mutableStateOf(targetValues.pickFraction(status)) }
    }

    @Composable
    override fun animateBorder(): State<Color> {
        return remember(targetValues, status) { mutableStateOf(targetValues.pickSecondaryLong(status)) }
    }

    /**
     * Nothing to reset, because the values are shown at once with no animation in progress.
     */
    override fun reset() {
    }
}
