/*
 * Supplies shimmering Spacer blocks shaped as lazy list items, for use as placeholder rows, for
 * example while content loads.
 */
package app.home.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer

object ListItemComposableSingletons {

    /**
     * The Int parameter is ignored, so every index draws the same 24 by 16 dp shimmering block.
     */
    val itemComposable: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .width(24.dp)
                .height(16.dp)
                .shimmer()
        )
    }

    /**
     * This block has the same 24 dp width as itemComposable but is 20 dp tall.
     */
    val smallItemComposable: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .width(24.dp)
                .height(20.dp)
                .shimmer()
        )
    }
}
