/*
 * Lays out one row of up to three reward tiles and drives each tile's animated look from a
 * remembered RewardAnimationState. ItemCard splits the screen width into equal tile widths and
 * calls ItemSection for each reward present. ItemSection keeps a local tap flag and passes it with
 * the item to rememberRewardState. It then reads that state for colors, the badge, the progress
 * ring, image saturation and scale, and a one-shot Lottie overlay that it ends by calling
 * stopPlayLottie.
 */
package app.list4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import de.braletix.app.data.graphql.type.ActivityStatus
import app.ui.model.ItemModel.RewardsItemModel as ItemRow
import app.ui.model.ItemModel.RewardsItemModel.RewardItemModel as Item
import bonus.booklet.ui.TorviRixEvent
import app.image.AsyncImageContent
import androidx.compose.ui.draw.scale
import modifiers.onTap
import progress.ProgressRing
import resources.R
import spacer.VerticalSpacer
import theme.ActiveProgress
import theme.ActiveText
import ui.typography.Typography as AppTypography
import theme.InactiveProgress
import theme.InactiveText
import theme.OnAccent
import theme.ProgressTrack

@Composable
fun ItemCard(item: ItemRow, onEvent: (TorviRixEvent) -> Unit) {
    val configuration = LocalConfiguration.current
    // Up to three items share the screen width minus the horizontal padding of the row.
    val parentWidth = configuration.screenWidthDp - 48
    // Integer division truncates: a 360 dp screen gives 312 / 3 = 104 dp per tile, and 400 dp
    // gives 352 / 3 = 117 dp, leaving 1 dp unused.
    val width = parentWidth / 3
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(24.dp, 24.dp, 24.dp, 0.dp)) {
        // The first reward is always drawn, while the second and third are nullable. Tiles keep
        // the one-third width either way, so a row with fewer rewards leaves empty space at its
        // end.
        ItemSection(item = item.firstReward, width = width, onEvent = onEvent)
        item.secondReward?.let { ItemSection(item = it, width = width, onEvent = onEvent) }
        item.thirdReward?.let { ItemSection(item = it, width = width, onEvent = onEvent) }
    }
}

@Composable
private fun ItemSection(item: Item, width: Int, onEvent: (TorviRixEvent) -> Unit) {
    // Set to true by a tap on the image and never reset here. Passing it to rememberRewardState
    // lets the tap change what the state reports.
    var showDetails by remember { mutableStateOf(false) }
    val state = RewardAnimation.rememberRewardState(item, showDetails)
    Box(
        modifier = Modifier
            .width(width.dp)
            .then(
                if (item.state.current == ActivityStatus.ACTIVE && item.isActivationPhase) Modifier.composed {
                    // A null indication means the click shows no ripple.
                    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        onEvent(TorviRixEvent.TorviRixEventAction.RewardClicked(item))
                    }
                } else Modifier
            )
    ) {
        // The tap modifier ends up on the 90 dp image circle inside ItemDetails, not on the box
        // that also holds the progress ring. Only a tap on the image sets showDetails.
        ItemDetails(modifier = Modifier.align(Alignment.TopCenter).onTap {
            showDetails = true
        }, item = item, state = state)
        // The 88 dp top padding starts the chip and subtitle just above the bottom of the 90 dp
        // image. The chip therefore overlaps the image's lower edge by 2 dp.
        Column(
            modifier = Modifier.padding(top = 88.dp).align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .background(state.borderColor, RoundedCornerShape(12.dp))
                    .padding(8.dp, 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.title,
                    color = OnAccent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.chipTitle
                )
                // The badge appears and disappears through the transition state supplied by the
                // reward state, so its entry and exit are animated rather than switched.
                AnimatedVisibility(visibleState = state.showCheckCircle) {
                    Image(
                        painter = painterResource(R.drawable.ic_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 4.dp),
                        colorFilter = ColorFilter.tint(OnAccent)
                    )
                }
            }
            VerticalSpacer(4.dp)
            // Only INACTIVE uses the muted color; every other status, not just ACTIVE, gets the
            // active text color.
            Text(
                text = item.subtitle,
                color = if (item.state.current == ActivityStatus.INACTIVE) InactiveText else ActiveText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.subtitle
            )
        }
        if (state.isPlayLottie) {
            // The composition loads asynchronously. Until it is ready, progress stays at 0 and the
            // branch below draws an empty animation.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.item_animation))
            // With default arguments this runs a single pass from 0 to 1.
            val progress by animateLottieCompositionAsState(composition)
            // Once the pass reaches 1, the overlay is no longer drawn and stopPlayLottie is called
            // from composition instead.
            if (progress < 1.0f) {
                LottieAnimation(
                    composition,
                    progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.Crop,
                    clipToCompositionBounds = false
                )
            } else {
                state.stopPlayLottie()
            }
        }
    }
}

@Composable
private fun ItemDetails(modifier: Modifier = Modifier, item: Item, state: RewardAnimationState) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Same INACTIVE-versus-everything-else split as the subtitle color.
        val progressColor = if (item.state.current == ActivityStatus.INACTIVE) InactiveProgress else ActiveProgress
        ProgressRing(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 9.dp),
            state.progressValue,
            72.dp,
            4.dp,
            progressColor,
            ProgressTrack
        )
        // setToSaturation(0) yields a grayscale image and 1 leaves colors unchanged, so the
        // state's saturation value fades the icon between gray and full color.
        val colorMatrix = ColorMatrix().apply { setToSaturation(state.imageSaturationValue) }
        // The circle border reuses the chip's background color, so both change together.
        Box(modifier = modifier.size(90.dp).border(1.dp, state.borderColor, CircleShape)) {
            AsyncImageContent(
                modifier.size(90.dp).scale(state.imageScaleValue),
                item.icon,
                shape = CircleShape,
                colorFilter = ColorFilter.colorMatrix(colorMatrix)
            )
        }
    }
}
