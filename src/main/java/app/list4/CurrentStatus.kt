/*
 * Renders a points status card: a bordered, clipped panel with a background image, two PrisaTix
 * entries and an optional button, overlaid by a box showing an icon, an animated points count and
 * the title. When new points are earned, the count starts at the previously seen value, tweens up
 * to the current one, and then CompletionOverlay plays a one-shot Lottie animation. The end of
 * that animation clears the shared showCompletion flag. User actions leave only through onEvent.
 */
package app.list4

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bonus.R
import app.image.AsyncImageContent
import ratingitem.RatingItem as PrisaTix
import ui.button.Button
import app.ui.model.ItemModel.CurrentStatusItemModel
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.text.TextWrapperFactory.create as uiTextOf
import ui.typography.Typography
import bonus.booklet.ui.TorviRixEvent
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

@Composable
internal fun CurrentStatus(item: CurrentStatusItemModel, onEvent: (TorviRixEvent) -> Unit) {
    // Children of this Box stack in order, so the second Box (icon, count, title) draws over the
    // card. The card is pushed 88dp down, so the count and icon sit above its top edge.
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier
                .padding(top = 88.dp)
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.accent),
                    shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
                )
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
        ) {
            // The image and the Column overlap in the same Box. The Column's 96dp top padding
            // places the PrisaTix row and button over the lower part of the 168dp image.
            Image(
                painter = painterResource(R.drawable.status_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(168.dp),
                contentScale = ContentScale.FillHeight,
            )
            Column(modifier = Modifier.padding(start = 16.dp, top = 96.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Equal weights split the row evenly between the two phases once the 8dp
                    // spacer is taken out.
                    PrisaTix(
                        modifier = Modifier.weight(1f),
                        item = item.collectionPhase,
                    )
                    HorizontalSpacer(8.dp)
                    PrisaTix(
                        modifier = Modifier.weight(1f),
                        item = item.activationPhase,
                    )
                }
                val button = item.cta
                // Without a cta, neither the spacer nor the button is composed. A click passes the
                // button's own event to onEvent unchanged.
                if (button != null) {
                    VerticalSpacer(16.dp)
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = button.isEnabled,
                        onClick = {
                            onEvent(button.event)
                        },
                        text = uiTextOf(button.title),
                    )
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            // Saved across recreation but not keyed, so an overlay that is already showing stays
            // until its animation ends.
            var showCompletion by rememberSaveable { mutableStateOf(false) }
            // Keyed on currentPoints, so each new value resets the starting point. It starts at
            // previousSeenPoints when points are new, otherwise directly at currentPoints, which
            // means no count-up.
            var countByState by rememberSaveable(item.points.currentPoints) {
                mutableStateOf(if (item.points.isNewPointsEarned) item.points.previousSeenPoints else item.points.currentPoints)
            }
            // Counts up from the previous value, then shows the completion animation
            LaunchedEffect(item.points.currentPoints) {
                if (item.points.isNewPointsEarned) {
                    // Example: previous 120 and current 150. The count shows 120 for 800ms, then
                    // tweens to 150 over 1000ms. The second delay matches that tween, so the
                    // overlay appears only after counting ends, about 1800ms in.
                    delay(800L)
                    countByState = item.points.currentPoints
                    delay(1000L)
                    showCompletion = true
                }
            }
            CompletionOverlay(
                item = item,
                visible = showCompletion,
                onAnimationEnd = {
                    showCompletion = false
                },
            )
            // animateIntAsState begins at its first target without animating, so the starting
            // value appears at once and only later changes to countByState are tweened.
            val animatedCount by animateIntAsState(
                targetValue = countByState,
                animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing),
            )
            // Right-aligned at the top of the overlay, above the card; the colour switches to
            // inactive when item.isActive is false.
            Text(
                text = animatedCount.toString(),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopEnd),
                color = colorResource(if (item.isActive) R.color.accent else R.color.inactive),
                textAlign = TextAlign.End,
                lineHeight = 48.sp,
                style = Typography.titleLarge,
            )
            // The 136dp top padding falls 48dp inside the card, which begins at 88dp. Long titles
            // are cut to one line with an ellipsis.
            Text(
                text = item.title,
                modifier = Modifier
                    .padding(start = 16.dp, top = 136.dp, end = 12.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopEnd),
                color = colorResource(R.color.secondary_text),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.titleMedium,
            )
        }
    }
}

/**
 * The BoxScope receiver lets these children align within the caller's overlay Box. The icon is
 * always drawn; only the Lottie animation depends on visible.
 */
@Composable
private fun BoxScope.CompletionOverlay(
    item: CurrentStatusItemModel,
    visible: Boolean,
    onAnimationEnd: @Composable () -> Unit,
) {
    AsyncImageContent(
        modifier = Modifier
            .padding(start = 16.dp, top = 48.dp)
            .size(width = 122.dp, height = 103.dp)
            .align(Alignment.TopStart),
        imageSource = item.icon,
    )
    if (visible) {
        // The composition is loaded only while visible, and iterations = 1 plays it once.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.completion_animation))
        val progress by animateLottieCompositionAsState(composition = composition, iterations = 1)
        Box(modifier = Modifier.padding(start = 24.dp)) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier.size(106.dp).align(Alignment.TopStart),
                alignment = Alignment.BottomCenter,
            )
        }
        // When progress reaches 1f the callback runs during composition. In CurrentStatus it sets
        // showCompletion to false, which removes this animation on the next recomposition.
        if (progress == 1f) {
            onAnimationEnd()
        }
    }
}
