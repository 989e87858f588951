/*
 * Draws a shimmering skeleton placeholder in a single padded column. From top to bottom it shows a
 * title bar, a row of five circle-over-label items, and a square block as wide as the screen.
 * Every box is drawn inside ShimmerProvider and calls shimmer(), so the whole layout animates as
 * one placeholder. Only preview is public, and content is the single repeated row item.
 */
package app.tips

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.SkeletonColumn
import app.layout.SkeletonRow
import app.shimmer.ProvideShimmer as ShimmerProvider
import app.shimmer.shimmer

@Composable
fun preview() {
    ShimmerProvider {
        SkeletonColumn(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Box(modifier = Modifier.size(111.dp, 28.dp).shimmer())

            Spacer(modifier = Modifier.height(16.dp))

            SkeletonRow {
                // Each pass adds a 64dp item and a 16dp spacer, so five passes take 400dp,
                // including a trailing spacer after the last item.
                repeat(5) {
                    content()
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Padding comes before fillMaxWidth, so the width is the column width minus 16dp.
            // aspectRatio(1f) then makes the height equal to that width.
            Box(
                modifier = Modifier.padding(end = 16.dp).fillMaxWidth().aspectRatio(1f).shimmer()
            )
        }
    }
}

/**
 * One row item is a 64dp circle, an 8dp gap and a 64x24dp bar, 96dp tall in all.
 */
@Composable
private fun content() {
    Column {
        Box(modifier = Modifier.size(64.dp).shimmer(shape = CircleShape))

        Spacer(modifier = Modifier.height(8.dp))

        Box(modifier = Modifier.size(64.dp, 24.dp).shimmer())
    }
}
