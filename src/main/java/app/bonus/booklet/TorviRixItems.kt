/*
 * Renders one bonus-booklet card for an item model and reports taps and visibility back to the
 * caller through the two callbacks. TorviRixItem stacks three layers in a Box: a full-width header
 * image, the bordered card column, and an overlay with the booklet picture and a delayed
 * animation. The column runs top to bottom through the label row, the content row, a divider and a
 * primary button. The content row picks its right-hand side from the item's status subtype, so
 * only point and rewards statuses draw anything there.
 */
package app.bonus.booklet

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ratingitem.DelayedLottieAnimation
import bonus.PhaseProgress
import ui.button.AppButton
import ui.button.ButtonType
import de.braletix.app.style.ui.image.ImageFit
import icons.R as IconR
import app.image.AsyncImageContent as AsyncImage
import resources.R
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.text.TextWrapper
import di.StringIds
import ui.typography.Typography
import app.modifier.onVisible as whenVisible
import app.advice.TorviRixWidgetItemModel
import app.advice.TorviRixWidgetItemModel.TorviRixStatus.TorviRixPointStatus
import app.advice.TorviRixWidgetItemModel.TorviRixStatus.TorviRixRewardsStatus
import kotlin.random.Random

/**
 * Size and top padding are fixed here, while the caller supplies the alignment inside the overlay
 * box.
 */
@Composable
private fun BookletImage(modifier: Modifier) {
    Image(
        painter = painterResource(IconR.drawable.img_bonus_booklet),
        contentDescription = null,
        modifier = modifier
            .padding(top = 26.dp)
            .height(101.dp)
            .width(85.dp)
    )
}

@Composable
fun TorviRixItem(
    modifier: Modifier,
    item: TorviRixWidgetItemModel,
    onTorviRixClick: (TorviRixWidgetItemModel) -> Unit,
    onVisible: (TorviRixWidgetItemModel) -> Unit,
) {
    // Children of this Box draw in order, so the header image sits behind the card and the booklet
    // overlay on top of both.
    Box(modifier) {
        LoadingIndicator()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.neutral), RoundedCornerShape(4.dp))
                // Clickable card without a ripple indication
                .composed {
                    // Both this whole-card click and the button below call onTorviRixClick with
                    // the same item, so either tap reaches one handler. The remember inside
                    // composed keeps one interaction source per use of this modifier.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = { onTorviRixClick(item) }
                    )
                }
                .whenVisible { onVisible(item) }
        ) {
            VerticalSpacer(16.dp)
            BookletLabel(item.title)
            BookletContent(item)
            Divider()
            // The button label fills the shared placeholder string with the link title.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onTorviRixClick(item) },
                style = ButtonType.PRIMARY,
                text = TextWrapper(StringIds.textPlaceholder, item.link.title)
            )
        }
        // The overlay is anchored at the top centre of the outer Box. The animation's 64 dp start
        // padding places it to the right of the centred booklet image, so the two overlap only in
        // part.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 28.dp)
                .height(126.dp)
        ) {
            BookletImage(Modifier.align(Alignment.Center))
            // The item's gift-animation flag is passed on unchanged.
            DelayedLottieAnimation(
                Modifier
                    .padding(start = 64.dp)
                    .height(90.dp)
                    .width(90.dp),
                R.raw.bonus_booklet_animation,
                item.showTorviRixGiftAnimation,
                // Start after a random delay of one or two seconds
                delayMillis = { Random.nextLong(1L, 3L) * 1000 }
            )
        }
    }
}

/**
 * Right-aligned texts for a point status: the subtitle at the top, and the total points pushed
 * below it by a 64 dp top padding.
 */
@Composable
private fun BookletTitles(status: TorviRixPointStatus) {
    Box(Modifier.padding(top = 8.dp)) {
        // The highlight colour marks the collection phase; any other phase falls back to neutral.
        val titleColor = if (status.isCollectionPhase) R.color.highlight else R.color.neutral
        Text(
            text = status.subtitle,
            modifier = Modifier
                .padding(end = 14.dp)
                .fillMaxWidth()
                .align(Alignment.TopEnd),
            color = colorResource(titleColor),
            textAlign = TextAlign.End,
            style = Typography.headline
        )
        // A single line with an ellipsis keeps a long points string from outgrowing the fixed 99
        // dp content row.
        Text(
            text = status.totalPoints,
            modifier = Modifier
                .padding(start = 16.dp, top = 64.dp, end = 16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomEnd),
            color = colorResource(R.color.secondary_text),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.caption
        )
    }
}

/**
 * The header picture behind the card is full width and 195 dp tall, scaled to fill that height
 * while keeping its aspect ratio.
 */
@Composable
private fun LoadingIndicator() {
    Image(
        painter = painterResource(R.drawable.bonus_booklet_header),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(195.dp),
        contentScale = ContentScale.FillHeight
    )
}

@Composable
private fun BookletContent(status: TorviRixWidgetItemModel) {
    // The row has a fixed 99 dp height, and SpaceBetween keeps the phase progress on the left and
    // the status view against the right edge.
    Row(
        modifier = Modifier
            .height(99.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        PhaseProgress(
            Modifier
                .width(120.dp)
                .padding(start = 16.dp, top = 31.dp),
            status.phase
        )
        // The status subtype decides the right side: a point status shows the titles, a rewards
        // status an 80 dp image fitted inside its bounds, and any other subtype leaves it empty.
        when (val bookletStatus = status.status) {
            is TorviRixPointStatus -> BookletTitles(bookletStatus)

            is TorviRixRewardsStatus -> AsyncImage(
                Modifier
                    .padding(top = 16.dp, end = 24.dp, bottom = 8.dp)
                    .size(80.dp),
                bookletStatus.imageUrl,
                imageFit = ImageFit.INSIDE
            )

            else -> Unit
        }
    }
}

/**
 * One-line label row: an icon, an 8 dp gap, then the title truncated with an ellipsis.
 */
@Composable
private fun BookletLabel(text: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(IconR.drawable.ic_bonus_label),
            contentDescription = null
        )
        HorizontalSpacer(8.dp)
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.body
        )
    }
}
