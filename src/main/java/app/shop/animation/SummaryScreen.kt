/*
 * Shows the result step of an inquiry send: a progress bar, a status container and, when the send
 * state carries animation content, a column with an icon, title, description, advice item and
 * confirm button. Data comes in through sendState, and user input goes back only through onEvent.
 * Animation values come from a helper remembered against the current composer. Most of them are
 * applied inside graphicsLayer blocks, so they change only drawing, while topSpacing changes
 * layout height.
 */
package app.shop.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.advice.AdviceItem
import androidx.compose.animation.animateContentSize as animatedSize
import androidx.compose.runtime.currentComposer
import app.info.StatusContent
import app.inquiry2.InquiryProgressBar
import app.inquiry3.InquiryAction
import app.inquiry3.InquirySendState
import app.ui.spacer.spacerHeight
import app.branding.BrandColors as Palette
import app.ui.util.resolveText
import ui.button.Button
import ui.typography.Typography

/**
 * Each read of sendState.value during composition subscribes this scope to that State, so any new
 * InquirySendState recomposes the whole body.
 */
@Composable
fun Content(
    onEvent: (InquiryAction) -> Unit,
    sendState: State<InquirySendState>,
) {

    // content is captured once as a local val, so enabled and the null check below agree within
    // one composition and the later smart cast to non-null works.
    val content = sendState.value.inquirySendAnimationContent
    val enabled = content != null

    // The animation values and updateStatus below are resolved against the helper returned by
    // ComposeStateHelper.rememberState(currentComposer, 0).
    with(ComposeStateHelper.rememberState(currentComposer, 0)) {

        // ------------------- Animation states ----------------------
        val iconAlpha by fadeOut()
        // textAlpha is shared by the title and the description, so both fade with the same value.
        val textAlpha by slideIn()
        // topSpacing is read during composition when passed to spacerHeight, so each change of its
        // value recomposes this scope, unlike the alpha and scale values, which are read only
        // inside graphicsLayer lambdas.
        val topSpacing by offsetAnimation()
        val adviceAlpha by alphaPulse()
        val buttonAlpha by fadeIn()
        // iconScale is applied to both axes, so the icon keeps its aspect ratio while it scales.
        val iconScale by scaleIn()

        // ------------------- Side effects -----------------------
        // Marks the transition as finished while animation content is present
        SideEffect { if (enabled) updateStatus(TransitionEdge.FINISH) }

        // The progress bar sits outside the StatusContent slot, so it is shown whether or not
        // animation content exists.
        Column {

            // ------------------------ Progress bar --------------------------
            InquiryProgressBar(sendState.value.inquiryProgress)

            // ------------------------ Status content --------------------------
            StatusContent(
                state = sendState.value.progressState,
                onEvent = onEvent,
            ) {
                // When content is null, the slot emits nothing, though the animation values above
                // are still created because the with block runs regardless.
                if (content != null) {

                    Box(Modifier.fillMaxSize()) {

                        // animatedSize animates this column's size when optional children such as
                        // the description or advice item appear or disappear.
                        Column(
                            Modifier.animatedSize()
                        ) {

                            // The spacer comes first, so growing topSpacing pushes all content
                            // below it downward.
                            spacerHeight(topSpacing)

                            Image(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .graphicsLayer {
                                        // These values are read when the layer updates, not during
                                        // composition, so their changes do not recompose the
                                        // Image.
                                        alpha = iconAlpha
                                        scaleX = iconScale
                                        scaleY = iconScale
                                        // Scale from the bottom center of the icon
                                        transformOrigin = TransformOrigin(0.5f, 1f)
                                    },
                                painter = painterResource(content.animationIcon),
                                contentDescription = null
                            )

                            // This 16dp gap stays even when the title is null.
                            spacerHeight(16.dp)

                            // A null title skips only the Text, not the surrounding spacers.
                            content.animationTitle?.let {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .graphicsLayer {
                                            alpha = textAlpha
                                        },
                                    text = resolveText(it),
                                    color = colorResource(Palette.text),
                                    textAlign = TextAlign.Center,
                                    style = Typography.buttonLarge
                                )
                            }

                            content.animationDescription?.let {
                                // The 8dp gap is inside the let, so a null description leaves no
                                // extra space.
                                spacerHeight(8.dp)
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .graphicsLayer {
                                            alpha = textAlpha
                                        },
                                    text = resolveText(it),
                                    color = colorResource(Palette.text),
                                    textAlign = TextAlign.Center,
                                    style = Typography.titleMedium
                                )
                            }

                            spacerHeight(24.dp)

                            // The trailing 24dp spacer is added only together with the advice
                            // item.
                            content.adviceWidgetItemModel?.let {
                                AdviceItem(
                                    modifier = Modifier.graphicsLayer {
                                        alpha = adviceAlpha
                                    },
                                    itemModel = it,
                                    onAdviceRatingButtonClick = { },
                                    onAdviceStatusButtonClick = { },
                                    onAdviceRatingVisible = { },
                                    onAdviceStatusVisible = { },
                                    onStatusAnimationFinished = { },
                                    onFirstRatingChanged = { _, _ -> },
                                    onSecondRatingChanged = { _, _ -> },
                                )
                                spacerHeight(24.dp)
                            }

                            // The button's text is taken directly from animationButton, and a
                            // click sends InquiryAction.Confirm through onEvent.
                            content.animationButton?.let {
                                Button(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .graphicsLayer {
                                            // graphicsLayer alpha changes only drawing, so the
                                            // button still receives clicks while buttonAlpha is
                                            // low.
                                            alpha = buttonAlpha
                                        },
                                    onClick = { onEvent(InquiryAction.Confirm) },
                                    text = it,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
