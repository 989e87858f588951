/*
 * Builds a loading-placeholder screen with no state. Content stacks three identical ConstraintCard
 * placeholders in a column padded 16dp on each side, with a divider between cards. Each card uses
 * ConstraintLayout to place a 16dp top spacer, then a 64dp round shimmering avatar under it, then
 * a column of shimmering bars under the avatar that spans the card's width.
 */
package app.layout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import designsystem.R
import app.shimmer.shimmer
import spacer.VerticalSpacer

@Composable
fun Content() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        VerticalSpacer(16.dp)

        ConstraintCard()

        // Dividers go only between cards, so three cards get two dividers, and the outer 16dp
        // spacers pad the top and bottom.
        Divider(color = colorResource(R.color.divider))

        ConstraintCard()

        Divider(color = colorResource(R.color.divider))

        ConstraintCard()

        VerticalSpacer(16.dp)
    }
}

// Shimmer placeholder card: a round avatar with text lines below it
@Composable
private fun ConstraintCard() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Each reference is bound to exactly one child below through constrainAs.
        val (topSpacer, avatar, details) = createRefs()

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .constrainAs(topSpacer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // Avatar placeholder
        Box(
            modifier = Modifier
                .constrainAs(avatar) {
                    // The avatar hangs from the spacer's bottom, so it starts 16dp below the
                    // card's top.
                    top.linkTo(topSpacer.bottom)
                    start.linkTo(parent.start)
                }
                .size(64.dp)
                .clip(CircleShape)
                .shimmer()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(details) {
                    // Details sit under the avatar, not beside it, and are tied to the parent's
                    // bottom. With wrapContentHeight the card is 16 + 64 + 94 = 174dp tall, where
                    // 94 comes from the bars and spacers: 18+8+14+2+14+8+14+16.
                    top.linkTo(avatar.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The width spans the parent from start to end. Because padding comes after
                    // constrainAs, the bars' fillMaxWidth is the card width minus 16dp.
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp)
        ) {
            // Title placeholder
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .shimmer()
            )

            VerticalSpacer(8.dp)

            // Text line placeholders
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .shimmer()
            )

            VerticalSpacer(2.dp)

            // Fixed widths of 220dp and 96dp make these lines shorter than the full-width line
            // above.
            Box(
                modifier = Modifier
                    .width(220.dp)
                    .height(14.dp)
                    .shimmer()
            )

            VerticalSpacer(8.dp)

            Box(
                modifier = Modifier
                    .width(96.dp)
                    .height(14.dp)
                    .shimmer()
            )

            // The trailing 16dp leaves a gap before the next divider.
            VerticalSpacer(16.dp)
        }
    }
}
