/*
 * Draws a floating info button at the bottom end of its parent, with an animated text bubble to
 * its start and, optionally, one decorative Lottie overlay on the button. CallOutButton reads a
 * single CallOutFabState from the State it receives, so every state change recomposes the button,
 * bubble and overlay together. The private drawFabCallOut handles only the bubble and its enter
 * and exit animation, driven by showCallOut, while randomAnimationDelay supplies the overlay's
 * delay.
 */
package app.callout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import r50.arrowShape
import app.resources.R
import app.ui.util.resolveText
import ui.typography.Typography
import ratingitem.DelayedLottieAnimation
import kotlin.random.Random

@Composable
private fun drawFabCallOut(
    modifier: Modifier = Modifier,
    state: CallOutFabState,
) {
    // Density converts the dp offset below into the pixel value that the slide lambda must return.
    val density = LocalDensity.current
    AnimatedVisibility(
        visible = state.showCallOut,
        modifier = modifier,
        enter = slideInHorizontally {
            // The lambda gets the bubble's full width but ignores it, so the bubble enters from a
            // fixed 30 dp offset whatever its size.
            with(density) { 30.dp.roundToPx() }
        } + expandHorizontally(
            expandFrom = Alignment.CenterHorizontally,
        ) + fadeIn(
            initialAlpha = 0.3f,
        ),
        exit = slideOutHorizontally {
            // A zero target offset means the exit has no real slide, so the bubble only shrinks
            // towards its centre and fades.
            with(density) { 0.dp.roundToPx() }
        } + shrinkHorizontally(
            shrinkTowards = Alignment.CenterHorizontally,
        ) + fadeOut(
            targetAlpha = 0.3f,
        ),
    ) {
        // When callOutText is null, nothing is drawn even while showCallOut is true, though
        // AnimatedVisibility still runs.
        state.callOutText?.let { text ->
            Row(
                modifier = Modifier.padding(end = 8.dp),
            ) {
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.call_out_background))
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    text = text.resolveText(),
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.call_out_content),
                    style = Typography.callOut,
                )
                // Small arrow pointing from the bubble towards the FAB
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clip(arrowShape)
                        .height(8.dp)
                        .width(4.dp)
                        .background(colorResource(R.color.call_out_background)),
                )
            }
        }
    }
}

@Composable
fun CallOutButton(
    text: String = "",
    onClick: () -> Unit,
    state: State<CallOutFabState>,
) {
    // Without showFab the whole composable emits nothing, whatever the other flags say.
    if (state.value.showFab) {
        ConstraintLayout {
            // The coin reference is used by both overlay branches, which works because the when
            // below composes at most one of them.
            val (fab, toolTip, coin) = createRefs()

            // Call-out bubble sits to the start of the FAB
            drawFabCallOut(
                modifier = Modifier.constrainAs(toolTip) {
                    // Linking both top and bottom to the FAB centres the bubble vertically on the
                    // button.
                    bottom.linkTo(fab.bottom)
                    end.linkTo(fab.start)
                    top.linkTo(fab.top)
                },
                state = state.value,
            )

            FloatingActionButton(
                onClick = onClick,
                modifier = Modifier
                    .testTag(text)
                    .constrainAs(fab) {
                        // Only the FAB is tied to the parent, so the bubble and overlay follow
                        // wherever it sits.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                backgroundColor = colorResource(R.color.call_out_background),
                contentColor = colorResource(R.color.call_out_content),
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                ),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = state.value.fabIconContentDescription
                        ?.resolveText(),
                )
            }

            when {
                // Branch order gives the coin priority, so when both showTorviRixCoin and
                // showChristmasHat are true, only the coin is shown.
                state.value.showTorviRixCoin -> {
                    val lottie = R.raw.coin

                    DelayedLottieAnimation(
                        modifier = Modifier
                            .constrainAs(coin) {
                                // Linking both start and end to the FAB centres the 45 dp coin
                                // horizontally on the button.
                                start.linkTo(fab.start)
                                // Coin overlaps the top edge of the FAB
                                bottom.linkTo(fab.top, margin = -12.dp)
                                end.linkTo(fab.end)
                            }
                            .size(45.dp),
                        compositionRes = lottie,
                        isPlaying = state.value.showTorviRixCoin,
                        delayMillis = ::randomAnimationDelay,
                    )
                }

                state.value.showChristmasHat -> {
                    val lottie = R.raw.christmasHat

                    DelayedLottieAnimation(
                        modifier = Modifier
                            .constrainAs(coin) {
                                // All four edges are tied to the FAB, so the 120 dp hat is centred
                                // on the button and extends past it on every side.
                                start.linkTo(fab.start)
                                bottom.linkTo(fab.bottom)
                                top.linkTo(fab.top)
                                end.linkTo(fab.end)
                            }
                            .size(120.dp)
                            .padding(end = 2.dp),
                        compositionRes = lottie,
                        isPlaying = state.value.showChristmasHat,
                        speed = 2.0f,
                        iterations = 2,
                        delayMillis = ::randomAnimationDelay,
                    )
                }

                else -> {}
            }
        }
    }
}

// Random whole-second delay from 3 to 9 seconds, in milliseconds
private fun randomAnimationDelay(): Long {
    // nextLong excludes its upper bound; for example, a draw of 7 gives 7000 ms.
    val seconds = Random.nextLong(3L, 10L)
    val milliseconds = seconds * 1000

    return milliseconds
}
