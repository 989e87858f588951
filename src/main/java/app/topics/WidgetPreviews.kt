/*
 * Supplies grid-item content lambdas for loading states. Each takes a LazyGridItemScope receiver,
 * so it can be passed straight in as the content of a lazy grid item.
 */
package app.topics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer
import app.theme.Colors

/**
 * Both preview lambdas build the same shimmering placeholder: a square grid cell.
 */
internal object WidgetPreviews {

    /**
     * The Int argument is ignored, so every cell looks the same whatever its position.
     */
    val itemPreviewOneContent: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(Colors.shimmerBackground))
                .shimmer()
        )
    }

    /**
     * Clip comes before background so the fill is cut to the rounded corners. Moving it after
     * background would paint square corners.
     */
    val itemPreviewTwoContent: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(Colors.shimmerBackground))
                .shimmer()
        )
    }
}
