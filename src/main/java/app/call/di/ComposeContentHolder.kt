/*
 * Holds one composable placeholder: a shimmering box with 4 dp rounded corners, 198 dp tall, inset
 * 16 dp at the sides and 48 dp from the top.
 */
package app.call.di

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer

object ComposeContentHolder {

    /**
     * Padding comes before fillMaxWidth and height, so the inset lies outside the shimmered area.
     * The 198 dp height applies to the box itself.
     */
    val composableContent: @Composable () -> Unit = {
        Box(
            Modifier
                .padding(start = 16.dp, top = 48.dp, end = 16.dp)
                .fillMaxWidth()
                .height(198.dp)
                .shimmer(shape = RoundedCornerShape(4.dp))
        )
    }
}
