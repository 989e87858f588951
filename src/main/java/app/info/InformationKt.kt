/*
 * Draws an InformationModel as one vertically scrolling column: an optional looping animation or
 * fixed-size image, a centered title, then an optional linked description, an optional hint and up
 * to two buttons. Every user action (a link tap, the hint, either button) goes to the single
 * onEvent callback as a value of T, which may be null. showButton picks the widget from each
 * button's ButtonStyle and is called for the primary button before the secondary one.
 */
package app.info

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hint.HintView
import app.info.InformationModel.Icon
import app.info.InformationModel.InformationButton
import app.info.InformationModel.InformationButton.ButtonStyle
import app.ui.spacer.spacerHeight
import ui.typography.Typography
import app.ui.util.resolveText
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ui.button.ColoredButton as Button
import ui.button.LinkButton
import ui.design.R
import app.image.AsyncImageContent as Image
import ui.linkedtext.LinkedText

/**
 * The default modifier fills the whole screen, but a caller that passes its own modifier replaces
 * it and must add any sizing itself; scrolling and the background color are always appended to
 * whichever modifier is used.
 */
@SuppressLint("ModifierParameter")
@Composable
fun <T> InformationCard(
    modifier: Modifier = Modifier.fillMaxSize(),
    info: InformationModel<T>,
    onEvent: (T?) -> Unit
) {
    val scrollState = rememberScrollState()
    // Screens with an animation keep their content vertically centered
    val verticalArrangement = if (info.getIcon() is Icon.Animation) Arrangement.Center else Arrangement.Top
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .background(colorResource(R.color.background_primary)),
        verticalArrangement = verticalArrangement
    ) {
        // A null icon skips this whole block, so the title becomes the first element with no gap
        // above it.
        info.getIcon()?.let {
            when (it) {
                is Icon.Animation -> {
                    // The composition is loaded from the raw resource id, and IterateForever makes
                    // the progress loop without end while the card is shown.
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(it.resourceId))
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = progress,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        alignment = Alignment.Center
                    )
                }

                is Icon.Image -> {
                    Image(
                        modifier = Modifier
                            .size(112.dp)
                            .align(Alignment.CenterHorizontally),
                        imageSource = it.imageSource
                    )
                    // Only the image gets a 16dp gap below it; an animation sits directly above
                    // the title.
                    spacerHeight(16.dp)
                }
            }
        }

        Text(
            text = info.getTitle().resolveText(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Center,
            style = Typography.titleLarge
        )

        info.getDescription()?.let { description ->
            spacerHeight(8.dp)
            // A tapped URL is mapped to an event by urlClickEvent; when that mapper is null the
            // tap is ignored, but when the mapper returns null, onEvent is still called with null.
            LinkedText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                color = R.color.text_secondary,
                text = description.text.resolveText(),
                gravity = 1,
                onLinkClick = { url -> description.urlClickEvent?.let { onEvent(it(url)) } }
            )
        }

        // The spacer and HintView appear only when both the hint and its hintData are non-null, so
        // an InformationHint with null data leaves no gap.
        info.getHint()?.let { hint ->
            hint.hintData?.let { hintData ->
                spacerHeight(16.dp)
                HintView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    hintData = hintData,
                    onEvent = onEvent
                )
            }
        }

        // One 24dp gap separates the content from the buttons, added once whether one or both
        // buttons exist and left out when there are none.
        if (info.getPrimaryButton() != null || info.getSecondaryButton() != null) {
            spacerHeight(24.dp)
        }

        info.getPrimaryButton()?.let { button ->
            showButton(
                modifier = if (button.style is ButtonStyle.StyledButton) Modifier.padding(horizontal = 16.dp) else Modifier,
                button = button,
                onEvent = onEvent
            )
        }
        // A styled secondary button gets an extra 16dp top padding to keep it apart from the
        // primary one; link-style buttons get no padding here, so two link buttons stack with no
        // gap between them.
        info.getSecondaryButton()?.let { button ->
            showButton(
                modifier = if (button.style is ButtonStyle.StyledButton) {
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                } else {
                    Modifier
                },
                button = button,
                onEvent = onEvent
            )
        }

        spacerHeight(16.dp)
    }
}

/**
 * Runs in ColumnScope so a link button can be centered with align. Link renders a centered
 * LinkButton with linkButtonStyle, while StyledButton renders a full-width colored button with its
 * optional icon; both pass button.event, possibly null, to onEvent on click.
 */
@Composable
private fun <T> ColumnScope.showButton(
    modifier: Modifier = Modifier,
    button: InformationButton<T>,
    onEvent: (T?) -> Unit
) {
    when (button.style) {
        is ButtonStyle.Link -> LinkButton(
            modifier = modifier.align(Alignment.CenterHorizontally),
            style = button.style.linkButtonStyle,
            text = button.label,
            onClick = { onEvent(button.event) }
        )

        is ButtonStyle.StyledButton -> Button(
            icon = button.style.icon,
            modifier = modifier.fillMaxWidth(),
            color = button.style.style,
            text = button.label,
            onClick = { onEvent(button.event) }
        )
    }
}
