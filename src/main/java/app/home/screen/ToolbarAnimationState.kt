/*
 * Drives a collapsing toolbar from the scroll position of a lazy list. The offset of the first
 * item, or infinity once another item is first, is mapped to a factor s that runs from 0 at the
 * top to 1 at maxOffset. Every alpha, scale, translation and color below is a derived state
 * computed from s, so each one is recomputed only when the values it reads change. The modifier
 * and color getters hand these values to the screen. As a nested scroll connection the class acts
 * only after a fling, snapping a partly scrolled list to one end.
 */
package app.home.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.extensions.DimenUtil
import kotlin.math.pow

class ToolbarAnimationState(
    private val toolbarHeight: Float,
    private val colorFrom: Color,
    private val colorTo: Color,
    private val accentFrom: Color,
    private val accentTo: Color,
    private val listState: LazyListState,
    private val maxOffset: Float,
    private val threshold: Float,
    private val density: Float,
    collapsedHeight: Float,
    private val minHeight: Float
) : NestedScrollConnection {
    /**
     * Distance between the two heights in pixels; expandProgressState moves the title across it as
     * s grows, and iconOffsetState moves the collapsed content back across it.
     */
    private val collapseRange = minHeight - collapsedHeight

    /**
     * Pushes the content below minHeight, then scales it from its top-left corner by
     * titleAlphaState (1 at s=0, 0.9 at s=1), moves it by expandProgressState and fades it by
     * iconAlphaState (1 at s=0 and s=0.5, 0 at s=1).
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    fun getExpandedModifier(): Modifier {
        val sx = getTitleAlpha()
        val sy = getTitleAlpha()
        val ty = getTitleOffset()
        return Modifier
            .padding(top = DimenUtil.pxToDp(minHeight).dp)
            .graphicsLayer(
                transformOrigin = TransformOrigin(0f, 0f),
                scaleX = sx,
                scaleY = sy,
                translationY = ty,
                alpha = getIconAlpha()
            )
    }

    /**
     * Fades in with iconScaleState, which is 0 at s=0 and 1 at s=1 but positive only above s=0.9,
     * while its translation shrinks from collapseRange to 0.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    fun getCollapsedModifier(): Modifier {
        return Modifier.graphicsLayer(
            alpha = getIconScale(),
            translationY = getIconOffset()
        )
    }

    /**
     * Scroll and pre-fling events go to the interface defaults, so this connection consumes
     * nothing and changes nothing until a fling ends.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return super.onPreScroll(available, source)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        settleToolbar()
        return super.onPostFling(consumed, available)
    }

    /**
     * An infinite offset makes scaleFactorState yield 1, which puts every derived value at its
     * fully collapsed end.
     */
    private val scrollOffsetState = derivedStateOf {
        if (listState.firstVisibleItemIndex == DEFAULT_INDEX) {
            listState.firstVisibleItemScrollOffset.toFloat()
        } else {
            Float.POSITIVE_INFINITY
        }
    }

    /**
     * Reduces to offset / maxOffset, capped at 1; e.g. maxOffset 200 and offset 50 give 1 + (50 -
     * 200) / 200 = 0.25.
     */
    private val scaleFactorState = derivedStateOf {
        if (getScrollOffset() > maxOffset)
            1f
        else
            1 + ((getScrollOffset() - maxOffset) / maxOffset)
    }

    /**
     * Equals offset minus collapseRange * s; e.g. collapseRange 300, offset 50 and s 0.25 give 50
     * - 75 = -25.
     */
    private val expandProgressState = derivedStateOf {
        -(collapseRange * getScaleFactor() - getScrollOffset())
    }

    private val iconAlphaState = derivedStateOf {
        -2 * (getScaleFactor().pow(2)) + 1 * getScaleFactor() + 1
    }

    private val titleAlphaState = derivedStateOf {
        -0.1f * getScaleFactor() + 1
    }

    /**
     * Runs from -toolbarHeight at s=0 to 0 at s=1.
     */
    private val shrinkOffsetState = derivedStateOf {
        (getScaleFactor() - 1) * toolbarHeight
    }

    /**
     * Gives 0.2 at s=0 and 1.0 at s=1.
     */
    private val subtitleAlphaState = derivedStateOf {
        -(getScaleFactor().pow(2)) + 1.8f * (getScaleFactor()) + 0.2f
    }

    /**
     * toolbarHeight + shrinkOffset simplifies to s * toolbarHeight, so this turns true once that
     * product exceeds the value held in density.
     */
    private val pastThresholdState = derivedStateOf {
        toolbarHeight + getShrinkOffset() > density
    }

    private val iconOffsetState = derivedStateOf {
        collapseRange * (1 - getScaleFactor())
    }

    private val iconScaleState = derivedStateOf {
        10 * (getScaleFactor().pow(2)) - 9 * getScaleFactor()
    }

    /**
     * Blends by s, so colorFrom shows at the top and colorTo once collapsed.
     */
    private val startColorState = derivedStateOf {
        lerpColor(colorFrom, colorTo, getScaleFactor())
    }

    private val endColorState = derivedStateOf {
        lerpColor(accentFrom, accentTo, getScaleFactor())
    }

    private fun getScrollOffset() = scrollOffsetState.value

    private fun getIconScale() = iconScaleState.value

    private fun getIconOffset() = iconOffsetState.value

    private fun getScaleFactor() = scaleFactorState.value

    private fun getTitleOffset() = expandProgressState.value

    private fun getTitleAlpha() = titleAlphaState.value

    private fun getIconAlpha() = iconAlphaState.value

    private fun getSubtitleAlpha() = subtitleAlphaState.value

    fun getToolbarHeight() = toolbarHeight

    @SuppressLint("ModifierFactoryExtensionFunction")
    fun getShrinkingModifier() = Modifier
        .graphicsLayer(
            translationY = getShrinkOffset(),
            alpha = getSubtitleAlpha()
        )
        .height(DimenUtil.pxToDp(toolbarHeight).dp)

    fun getShrinkOffset() = shrinkOffsetState.value

    fun isPastThreshold() = pastThresholdState.value

    fun getStartColor() = startColorState.value

    fun getEndColor() = endColorState.value

    /**
     * Only red, green and blue are interpolated; the result takes the Color constructor's default
     * alpha, fully opaque.
     */
    private fun lerpColor(start: Color, stop: Color, fraction: Float): Color {
        return Color(
            start.red + (stop.red - start.red) * fraction,
            start.green + (stop.green - start.green) * fraction,
            start.blue + (stop.blue - start.blue) * fraction,
        )
    }

    // Moves a partially scrolled list to one of the two end positions, depending on the threshold.
    private suspend fun settleToolbar() {
        // Also returns when another item is first, since the offset is then infinite.
        if (getScrollOffset() >= maxOffset) {
            return
        }

        if (getScrollOffset() <= 0f) {
            return
        }

        // At or past maxOffset * threshold the list jumps without animation to the collapsed end;
        // e.g. maxOffset 200 and threshold 0.2 send offset 60 to 200, while offset 30 falls to the
        // next branch and animates back to 0.
        if (getScrollOffset() >= maxOffset * threshold) {
            listState.scrollToItem(DEFAULT_INDEX, maxOffset.toInt())
            return
        }

        if (getScrollOffset() < maxOffset * threshold) {
            listState.animateScrollToItem(DEFAULT_INDEX)
            return
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
