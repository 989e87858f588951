/*
 * Plays a full-screen Lottie confetti animation once the shown state carries the celebration
 * image, then removes it when the animation finishes. The icon's resource id comes from the screen
 * state. That id starts the animation by setting confettiVisible, and reaching full progress
 * clears the flag again.
 */
package app.list4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.di4.AnimationIds
import app.di4.IconIds
import app.imaging.ImageSource as ImageIcon
import app.info.InformationModel as InfoItem
import app.info.ScreenState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun BonusConfetti(state: ScreenState) {
    var confettiVisible by remember { mutableStateOf(false) }

    // Each safe cast gives null when the state is not Information, the icon is not an image, or
    // the source is not a resource, so such states never trigger confetti.
    val illustration: Int? = (((state as? ScreenState.Information<*>)?.icon as? InfoItem.Icon.Image)
        ?.imageSource as? ImageIcon.Resource)?.id

    // Confetti is shown once the screen displays the celebration icon
    LaunchedEffect(illustration) {
        // The effect is keyed on the id, so it runs again only when the id changes, and a
        // celebration icon that stays on screen plays once.
        if (illustration == IconIds.celebration) {
            confettiVisible = true
        }
    }

    if (confettiVisible) {
        val confettiComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(AnimationIds.confetti)
        )
        // Progress runs from 0 to 1 over a single iteration by default.
        val confettiProgress by animateLottieCompositionAsState(confettiComposition)

        LottieAnimation(
            confettiComposition,
            confettiProgress,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Keyed on progress, this runs on every frame, and at exactly 1f it drops the animation
        // from composition, so its remembered state is discarded for any later showing.
        LaunchedEffect(confettiProgress) {
            if (confettiProgress == 1f) {
                confettiVisible = false
            }
        }
    }
}
