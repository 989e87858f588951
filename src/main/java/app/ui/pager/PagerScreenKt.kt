@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package app.ui.pager

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.spacer.spacerWidth
import app.ui.theme.SelectedIndicatorColor
import app.ui.theme.UnselectedIndicatorColor
import com.google.accompanist.pager.PagerState

/**
 * Draws one 16×2 dp bar for each index from 0 until pagerState.pageCount. A bar takes selectedColor when
 * currentPage equals its index.
 */
@Composable
fun PagerContent(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    selectedColor: Color = SelectedIndicatorColor,
    unselectedColor: Color = UnselectedIndicatorColor,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
            .padding(vertical = 4.dp),
    ) {
        repeat(pagerState.pageCount) { page ->
            PagerPage(
                page = page,
                pagerState = pagerState,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
            )
            // Spacers go only between bars: with pageCount of 3, bars 0 and 1 get one each, so there are
            // 2 spacers.
            if (page < pagerState.pageCount - 1) spacerWidth(8.dp)
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
@Suppress("ParameterListWrapping")
private fun PagerPage(
    page: Int,
    pagerState: PagerState,
    selectedColor: Color,
    unselectedColor: Color,
) {
    Box(
        modifier = Modifier.size(16.dp, 2.dp),
    ) {
        // This fixed layer shows unselectedColor. The animated layer above is transparent except
        // on the matching bar, so the highlight slides over it.
        Box(modifier = Modifier.fillMaxSize().background(color = unselectedColor))
        // Keyed on currentPage, so every bar animates whenever it changes. The direction comes from
        // comparing the old and new values.
        AnimatedContent(
            targetState = pagerState.currentPage,
            transitionSpec = PagerSlideTransition,
        ) { targetPage ->
            val color = if (targetPage == page) selectedColor else Color.Transparent

            Box(modifier = Modifier.fillMaxSize().background(color = color))
        }
    }
}
