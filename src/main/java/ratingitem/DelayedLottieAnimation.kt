package ratingitem

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Shows a Lottie animation while `isPlaying` is true and replays it with a pause between runs.
 *
 * The animation starts right away. Each time it reaches its end, it waits for `delayMillis`
 * before playing again.
 *
 * @param modifier The modifier to be applied to the visibility container.
 * @param compositionRes The resource ID of the raw Lottie animation file.
 * @param isPlaying Whether the animation is shown.
 * @param speed The playback speed of the animation.
 * @param iterations The number of times to repeat the animation in each run.
 * @param delayMillis Supplies the pause in milliseconds between runs.
 *                    Defaults to 1000ms.
 */
@Composable
internal fun DelayedLottieAnimation(
    modifier: Modifier,
    @RawRes compositionRes: Int,
    isPlaying: Boolean,
    speed: Float = 1f,
    iterations: Int = 1,
    delayMillis: () -> Long = { 1000L }
) = AnimatedVisibility(isPlaying,modifier) {
    // Whether the animation should currently play
    var playOnce by remember { mutableStateOf(true) }

    // After a finished run, wait before playing again
    LaunchedEffect(playOnce) {
        // The effect restarts each time playOnce changes, and only the switch to false, at the end
        // of a run, starts a pause.
        if (!playOnce) {
            // delayMillis is called again for every pause, so a changed value applies from the
            // next pause.
            delay(delayMillis())
            playOnce = true
        }
    }

    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(compositionRes))

    // Progress reaches 1f only after all iterations. Setting isPlaying back to true replays the
    // animation from the start.
    val animationState by animateLottieCompositionAsState(
        composition = lottieComposition,
        isPlaying = playOnce,
        speed = speed,
        iterations = iterations,
    )

    // Pause once the animation has reached its end
    if (animationState == 1f) playOnce = false

    // Progress is passed in directly, so the last frame stays on screen during the pause.
    LottieAnimation(
        composition = lottieComposition,
        progress = animationState,
        modifier = Modifier.fillMaxWidth(),
    )
}
