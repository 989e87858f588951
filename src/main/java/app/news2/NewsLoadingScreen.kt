/*
 * Draws a shimmering placeholder for the news section while its data loads: a header strip with a
 * wider block on the left and a smaller one on the right, followed by a row of two square cards.
 * LoadingLayout arranges these pieces and LoadingCard draws each card.
 */
package app.news2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer
import app.ui.animation.responsiveSize as cardSize

@Composable
internal fun LoadingLayout(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Both header blocks share one full-width Box and are aligned to opposite ends, so the
            // gap between them grows with the available width.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(width = 135.dp, height = 32.dp)
                    .shimmer()
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(width = 95.dp, height = 24.dp)
                    .shimmer()
            )
        }
        Spacer(modifier = Modifier.height(height = 16.dp))

        Row(modifier = Modifier.padding(start = 16.dp)) {
            // Two cards mirror a multi-item news row, and a spacer follows each card, including
            // the second, so the row also ends with 16 dp of space.
            repeat(times = 2) {
                LoadingCard()
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

    }
}

@Composable
private fun LoadingCard() {
    // This is the same 292 by 292 size that NewsItemRow gives each card when it has more than one
    // item, so the placeholder matches the loaded layout.
    Box(
        modifier = Modifier
            .cardSize(292f, 292f)
            .shimmer()
    )
}
