/*
 * Draws a fixed loading skeleton of the home screen out of shimmering boxes, with no data or
 * state. HomeScreen stacks several parts in a column: a title bar, two rows of seven items each,
 * and five SectionHeader rows. It then lays a bar over the bottom of the screen. SectionHeader
 * builds one row, with an indent, a circle and a short bar, and a divider along its lower edge.
 */
package app.home.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import di.ColorIds
import app.shimmer.shimmer
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth

@Composable
fun HomeScreen() {
    // The outer Box lets the bottom bar overlap the column instead of following it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            spacerHeight(24.dp)
            // CenterHorizontally works here because this Box is a child of the Column.
            Box(
                modifier = Modifier
                    .width(90.dp)
                    .height(24.dp)
                    .align(Alignment.CenterHorizontally)
                    .shimmer(),
            )
            spacerHeight(24.dp)
            LazyRow(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The content for each of the seven cells comes from ListItemComposableSingletons.
                items(7, itemContent = ListItemComposableSingletons.itemComposable)
            }

            spacerHeight(24.dp)
            LazyRow(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                items(7, itemContent = ListItemComposableSingletons.smallItemComposable)
            }

            spacerHeight(28.dp)
            SectionHeader()
            SectionHeader()
            SectionHeader()
            SectionHeader()
            SectionHeader()
        }
        // Padding comes before fillMaxWidth, so the bar is the parent width less 32dp, 48dp tall,
        // and raised 24dp off the bottom.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.BottomCenter)
                .shimmer()
        )
    }
}

@Composable
private fun SectionHeader() {
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row holds 32 + 24 + 16 + 40 = 112dp of content from the start edge, and the rest
            // stays empty.
            spacerWidth(32.dp)
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .shimmer()
            )
            spacerWidth(16.dp)
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(24.dp)
                    .shimmer()
            )
        }
        // Because it is aligned to the bottom of the box, the divider lies over the lowest edge of
        // the 56dp row, inset 16dp on each side.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            color = colorResource(ColorIds.divider),
        )
    }
}
