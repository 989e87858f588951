/*
 * Builds and remembers a ToolbarAnimationState for a lazy list. It converts the dp defaults to
 * pixels and adds the top screen inset to each height. As the font scale grows, it shrinks the
 * scroll range and the expanded height.
 */
package app.home.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import app.extensions.DimenUtil
import app.ui.util.ScreenInsets
import di.ColorIds
import kotlin.math.pow

@Composable
fun rememberToolbarAnimationState(
    lazyListState: LazyListState,
    colorFrom: Color = colorResource(ColorIds.expandedBackground),
    colorTo: Color = colorResource(ColorIds.collapsedBackground),
    accentFrom: Color = colorResource(ColorIds.expandedBackground),
    accentTo: Color = colorResource(ColorIds.collapsedAccent),
    maxOffset: Float = ScreenInsets.topInset() + DimenUtil.dpIntToPx(32),
    threshold: Float = 0.2f,
    collapsedHeight: Float = 14f,
    expandedHeight: Float = 112f,
    toolbarHeight: Float = 56f
): ToolbarAnimationState {
    val configuration = LocalConfiguration.current

    // Font scales up to 1 leave sizes unchanged; larger ones are raised to the sixth power, e.g.
    // 1.3 gives about 4.83, and maxOffset and the expanded height are divided by that.
    val fontScaleFactor = remember(configuration) {
        val fontScale = configuration.fontScale
        if (fontScale in 0f..1f) {
            1f
        } else {
            fontScale.pow(6)
        }
    }

    val topPadding = ScreenInsets.topInset()

    // Keyed only on lazyListState, so later changes to colors, insets, font scale or the other
    // arguments do not rebuild the state.
    return remember(lazyListState) {
        // Positional arguments follow constructor order, so topPadding fills the density
        // parameter.
        ToolbarAnimationState(
            toolbarHeight = DimenUtil.dpToPx(toolbarHeight) + topPadding,
            colorFrom,
            colorTo,
            accentFrom,
            accentTo,
            lazyListState,
            maxOffset = maxOffset / fontScaleFactor,
            threshold,
            topPadding,
            collapsedHeight = DimenUtil.dpToPx(collapsedHeight) + topPadding,
            minHeight = DimenUtil.dpToPx(expandedHeight) / fontScaleFactor + topPadding
        )
    }
}
