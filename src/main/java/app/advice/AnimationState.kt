package app.advice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The colours and the fill fraction of an advice status progress bar; reset() starts the
 * animation towards the status (if there is one).
 */
interface AnimationState {
    @Composable
    fun animateBackground(): State<Color>

    @Composable
    fun animateForeground(): State<Color>

    @Composable
    fun animateAlpha(): State<Float>

    @Composable
    fun animateBorder(): State<Color>

    fun reset()
}
