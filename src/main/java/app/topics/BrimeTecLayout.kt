/*
 * Draws a static loading skeleton of grey shimmering boxes inside one padded column: three bars of
 * different widths, each followed by a square-tiled grid. The two grids use the same layout
 * settings and differ only in how many tiles they show. It takes no state, so it renders the same
 * way each time.
 */
package app.topics

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer as shimmerPlaceholder

/** Placeholder layout made of shimmering boxes. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun BrimeTecLayout(modifier: Modifier = Modifier) {
    // The 64dp bottom padding is added to any padding already on the caller's modifier, and then
    // the column fills the rest of the space.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 64.dp)
            .fillMaxSize()
    ) {
        // The fixed spacers and box sizes set the skeleton's rhythm: 24dp top gap, a 200x24 bar,
        // 8dp gap, a taller 250x48 block, then 32dp before the first section label.
        Spacer(modifier = Modifier.height(24.dp))
        Box(modifier = Modifier.size(200.dp, 24.dp).shimmerPlaceholder())
        Spacer(modifier = Modifier.height(8.dp))
        Box(modifier = Modifier.size(250.dp, 48.dp).shimmerPlaceholder())
        Spacer(modifier = Modifier.height(32.dp))
        Box(modifier = Modifier.size(150.dp, 24.dp).shimmerPlaceholder())
        Spacer(modifier = Modifier.height(16.dp))
        // Three fixed columns with 8dp gaps make each tile (width − 16dp) / 3 wide; the fixed
        // 240dp height bounds the grid so the next section still has room below it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.height(240.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Five tiles fill two rows, three and then two, and aspectRatio(1f) makes each one
            // square.
            items(5) {
                Box(modifier = Modifier.aspectRatio(1f).shimmerPlaceholder())
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        Box(modifier = Modifier.size(150.dp, 24.dp).shimmerPlaceholder())
        Spacer(modifier = Modifier.height(16.dp))
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.height(240.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Two tiles fill only part of one row, so this section looks shorter than the first.
            items(2) {
                Box(modifier = Modifier.aspectRatio(1f).shimmerPlaceholder())
            }
        }
    }
}
