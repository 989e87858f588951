/*
 * Exposes the animated values produced by rememberRewardState to the UI as plain getters. Each
 * getter reads the backing State, so composition tracks those reads. Only the Lottie flag can be
 * changed, through stopPlayLottie, and the check-circle transition state is exposed directly.
 */
package app.list4

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class RewardAnimationState(
    private val progress: State<Float>,
    private val color: State<Color>,
    private val imageSaturation: State<Float>,
    private val imageScale: State<Float>,
    private val playLottieState: MutableState<Boolean>,
    val showCheckCircle: MutableTransitionState<Boolean>,
) {
    val borderColor: Color
        get() = color.value
    val imageSaturationValue: Float
        get() = imageSaturation.value
    val imageScaleValue: Float
        get() = imageScale.value
    val isPlayLottie: Boolean
        get() = playLottieState.value
    val progressValue: Float
        get() = progress.value

    /**
     * Lets the UI clear the flag once its Lottie animation finishes; only another run of the
     * reveal sequence sets it to true again.
     */
    fun stopPlayLottie() {
        playLottieState.value = false
    }
}
