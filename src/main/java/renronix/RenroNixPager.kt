/*
 * Shows a horizontally swipeable set of cards taken from a bottom-sheet state, followed by pager
 * content, a full-width button and fixed spacing. The page index is synced both ways. When the
 * state's currentPage changes, the pager animates to it. When a scroll settles, the pager's page
 * is reported back as a PageVisible event. The button only emits NextClick and changes no page
 * itself.
 */
package renronix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button.AppButton as TextButton
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import app.extensions.pxToDp
import app.extensions.screenWidth
import app.image.AsyncImageContent
import app.ui.pager.PagerContent
import modifiers.pageOffsetEffect
import modifiers.widthHeight
import spacer.VerticalSpacer
import ui.typography.Typography as AppTypography
import app.ui.util.resolve as asString
import app.ui.util.unitScale as fontScaleRange
import app.ui.util.constrainWidth
import app.widget.data.RenroNixPageItem
import app.whatsnew.BottomSheetRenroNixState
import app.whatsnew.RenroNixEvent
import kotlin.math.abs

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RenroNixPager(
    bigWindow: Boolean,
    state: State<BottomSheetRenroNixState>,
    onEvent: (RenroNixEvent) -> Unit,
) {

    val pagerState = rememberPagerState()

    // Keyed on currentPage, so the effect restarts on every page change. The new collector's first
    // emission then animates straight to that page.
    LaunchedEffect(
        key1 = state.value.currentPage,
        block = {
            snapshotFlow { state.value.currentPage }.collect { page ->
                pagerState.animateScrollToPage(page)
            }
        },
    )

    // pagerState is remembered, so this collector lives as long as the composable. snapshotFlow
    // emits the starting false right away, so page 0 is reported on first show. After that it
    // emits only when the value changes. So a swipe, or an animation started by the effect above,
    // reports exactly once when it ends.
    LaunchedEffect(
        key1 = pagerState,
        block = {
            snapshotFlow { pagerState.isScrollInProgress }.collect { isScrolling ->
                if (!isScrolling) {
                    val page = pagerState.currentPage
                    onEvent(RenroNixEvent.PageVisible(page))
                }
            }
        },
    )

    // For example, a screen width of 1200 gives 1200 × 0.25 / 3 = 100, which is converted before
    // becoming the margin.
    Column {

        // On big windows the horizontal margin grows with the screen width
        val margin = (if (bigWindow) (screenWidth * 0.25f / 3).pxToDp() else 16f).dp

        // The pager is a lazy row, which has no intrinsic size: it takes the height of its pages.
        HorizontalPager(
            count = state.value.items.size,
            state = pagerState,
        ) { page ->

            with(state.value.items[page] as RenroNixPageItem) {

                // This is zero when this page is centred and 1 when it is a full page away.
                // Halfway through a swipe, both neighbouring pages give 0.5.
                val pageOffset = calculateCurrentOffsetForPage(page)
                // abs drops the swipe direction, so pages on either side get the same value for
                // the same distance.
                val width = abs(pageOffset)

                RenroNixCard(
                    modifier = Modifier.padding(horizontal = margin),
                    width = width,
                    bigWindow = bigWindow,
                    item = this,
                )
            }
        }

        VerticalSpacer(24.dp)

        PagerContent(
            pagerState = pagerState,
        )

        VerticalSpacer(24.dp)

        Box(
            modifier = Modifier.padding(horizontal = margin),
        ) {

            // The label follows the pager's own current page. Items must not be empty, and each
            // must be a RenroNixPageItem or the cast throws.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                text = (state.value.items[pagerState.currentPage] as RenroNixPageItem).buttonLabel,
                textStyle = AppTypography.buttonLarge.constrainWidth(fontScaleRange),
                onClick = {

                    onEvent(RenroNixEvent.NextClick)
                },
            )
        }

        VerticalSpacer(40.dp)
    }
}

/**
 * Lays out one page as a centred column of image, headline and description. The page-distance
 * value is passed in as width and applied to the whole card.
 */
@Composable
private fun RenroNixCard(
    modifier: Modifier = Modifier,
    width: Float,
    bigWindow: Boolean,
    item: RenroNixPageItem,
) {

    // Images are drawn slightly smaller on big windows
    val scale = if (bigWindow) 0.96f else 1f

    // pageOffsetEffect comes before fillMaxWidth, so it acts on the padded, full-width card.
    Column(
        modifier = modifier
            .pageOffsetEffect(width)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        VerticalSpacer(24.dp)

        // The base size of 310 by 228 is multiplied by scale. On big windows that gives 297.6 by
        // 218.88.
        AsyncImageContent(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .widthHeight(
                    width = 310f,
                    height = 228f,
                    scale,
                ),
            imageSource = item.image,
        )

        VerticalSpacer(16.dp)

        // The fixed 28.dp row gives every card the same headline height whatever the text.
        Box(
            modifier = Modifier
                .height(28.dp)
                .fillMaxWidth(),
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                text = item.headline.asString(),
                textAlign = TextAlign.Start,
                style = AppTypography.headline.constrainWidth(fontScaleRange),
            )
        }

        VerticalSpacer(16.dp)

        // This box has no fixed height, so the description alone decides how much taller a card
        // grows.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The text is aligned to the start while the Box centres it. Because the text fills
            // the width, only vertical centring has any effect.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                text = item.description.asString(),
                textAlign = TextAlign.Start,
                style = AppTypography.body.constrainWidth(fontScaleRange),
            )
        }
    }
}
