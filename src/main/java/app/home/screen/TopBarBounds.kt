/*
 * Reports the part of the list that the top bar leaves visible: a rectangle spanning the list's
 * full width, from the bar's current bottom edge down to the list's height.
 */
package app.home.screen

import android.graphics.Rect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.IntSize
import ui.scroll.ItemVisibilityManager

class TopBarBounds(
    lazyColumnSize: State<IntSize>,
    private val animationState: ToolbarAnimationState,
) : ItemVisibilityManager.VisibleRectProvider {
    private val lazyColumnSize: State<IntSize> = lazyColumnSize

    /**
     * Recomputed only when the animation values it reads change; e.g. a height of 120 and a shrink
     * offset of 10 give 130.
     */
    private val offsetState: State<Float> = derivedStateOf {
        animationState.getToolbarHeight() + animationState.getShrinkOffset()
    }

    /**
     * The height of the **portion of the LazyColumn that is hidden by the TopBar**.
     */
    private val offset: Float by offsetState

    /**
     * The top edge truncates offset with toInt, so 130.7 becomes 130; the list size is read at
     * call time.
     */
    override fun getVisibleRect(): Rect =
        Rect(
            0,
            offset.toInt(),
            lazyColumnSize.value.width,
            lazyColumnSize.value.height
        )

}
