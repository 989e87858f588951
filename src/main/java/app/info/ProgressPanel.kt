/*
 * Renders a full-size, vertically centred loading panel with a looping Lottie animation taken from
 * ProgressTool and an optional caption underneath. The raw animation resource is loaded into a
 * composition. Its playback progress is animated without end, and the composition and progress
 * together drive LottieAnimation. The caption is resolved from the TextWrapper's id through
 * stringResource and drawn only when text is given.
 */
package app.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.TextWrapper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import de.braletix.app.style.ui.progress.ProgressTool
import resources.AppColors
import ui.typography.Typography

/**
 * Shows loading state with Lottie animation and optional text
 * @param text Optional text to display below the animation
 */
@Composable
fun showProgress(
    text: TextWrapper? = null
) {
    // The column fills its parent and centres its children vertically, so the animation and
    // caption sit as one block in the middle of the screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // The icon id is read once and remembered, so a later ProgressTool.random() pick
        // does not swap the animation while this panel stays composed.
        val lottieIconId = remember { ProgressTool.random().iconRes }
        // The composition is parsed from the raw resource and stays null until it is ready, so the
        // animation area is empty for the first frames.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(lottieIconId)
        )

        // IterateForever makes progress run from 0 to 1 and start again for as long as the panel
        // is composed, and each new value recomposes the animation.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )

        // A fixed 112 by 112 dp square is centred horizontally, so its size does not depend on the
        // animation's own bounds.
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier
                .height(112.dp)
                .width(112.dp)
                .align(Alignment.CenterHorizontally)
        )

        // When text is null the animation is the only child and stays centred on its own, because
        // no space is reserved for a caption.
        if (text != null) {
            // The id is looked up as a string resource, so the TextWrapper passed here must hold a
            // string id. The 24 dp top padding separates the caption from the animation.
            Text(
                text = stringResource(text.id),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally),
                color = colorResource(AppColors.PROGRESS_TEXT),
                textAlign = TextAlign.Center,
                style = Typography.buttonLarge
            )
        }
    }
}
