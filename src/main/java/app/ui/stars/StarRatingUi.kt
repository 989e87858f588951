/*
 * Draws five clickable stars in a horizontal lazy row and tints them selected or unselected from
 * value, crossfading when a tint changes. Clicking a star only reports its rating through
 * onStarsSelected. The composable keeps no selection of its own, so the caller must pass the new
 * value back in before any star changes colour.
 */
package app.ui.stars

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.R
import androidx.compose.ui.res.pluralStringResource as quantityStringResource
import di.CatchViewDrawables
import di.ColorIds

@Composable
fun StarRating(
    value: Int,
    onStarsSelected: (value: Int) -> Unit,
) {
    // The remembered list state keeps the row's scroll position across recompositions.
    val state = rememberLazyListState()

    LazyRow(
        state = state,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.background(colorResource(id = ColorIds.background)),
    ) {
        // Index runs from 0 to 4, so the ratings reported on click run from 1 to 5.
        items(5) { index ->
            // Click without ripple indication
            Box(
                // 28 by 40 dp, or as high as the row may be (the rating banner's 10 dp) at the same
                // proportions, so the five stars fit a short row.
                modifier = Modifier
                    .height(40.dp)
                    .aspectRatio(28f / 40f)
                    .composed {
                        // Inside composed, remember runs separately for each star's modifier, so
                        // every star gets its own interaction source.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                        ) { onStarsSelected(index + 1) }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Star index is lit when value exceeds it: value 3 lights indexes 0, 1 and 2 and
                // leaves 3 and 4 unselected, value 0 lights none, and any value of 5 or more
                // lights all five. Each star's content description is the plural string for its
                // own rating, index + 1.
                Crossfade(
                    targetState = if (value > index) ColorIds.starSelected else ColorIds.starUnselected,
                ) { colorId ->
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(id = CatchViewDrawables.star),
                        contentDescription = quantityStringResource(
                            R.plurals.stars_selected,
                            index + 1,
                            index + 1,
                        ),
                        tint = colorResource(id = colorId),
                    )
                }
            }
        }
    }
}
