/*
 * Modifier helpers for a progress-driven shrink-and-fade effect, screen-relative sizing and
 * padding, and fixed dp padding. responsiveSize and conditionalPadding scale from screenWidth and
 * convert through DimenUtil.pxToDp, with 375 as responsiveSize's reference width.
 */
package app.ui.animation

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.extensions.DimenUtil
import app.extensions.screenWidth

// 0: 최대, 1: 최소
fun Modifier.animatedScale(progress: Float): Modifier {
    // At progress 0 the layer is full size and opaque; at 0.5 the scale is 0.925 and alpha 0.75;
    // at 1 or above it is 0.85 and 0.5.
    return this.graphicsLayer {
        // 0~1 범위로 제한
        val t = progress.coerceIn(0f, 1f)
        // 최소 0.85~ 1.0으로 스케일
        val scale = lerp(
            ScaleFactor(0.85f, 0.85f),
            ScaleFactor(1f, 1f),
            1f - t,
        )
        scaleX = scale.scaleX
        scaleY = scale.scaleY
        // 투명도도 살짝 변화
        alpha = lerp(
            ScaleFactor(0.5f, 0.5f),
            ScaleFactor(1.0f, 1.0f),
            1f - t,
        ).scaleX
    }
}

fun Modifier.responsiveSize(
    baseWidth: Float,
    baseHeight: Float,
    scale: Float = 1f,
): Modifier {
    // Example: baseWidth 100 with a screenWidth of 750 at scale 1 gives 750 * (100 / 375) = 200
    // before the dp conversion.
    val w = DimenUtil.pxToDp((screenWidth * (baseWidth / 375f) * scale))
    // Height keeps the baseHeight/baseWidth ratio of w, which already includes scale.
    val h = w / baseWidth * baseHeight
    return this.size(w.dp, h.dp)
}

fun Modifier.screenPadding(): Modifier {
    return this.padding(
        horizontal = 16.dp,
        vertical = 24.dp,
    )
}

/**
 * Padding comes before fillMaxWidth, so the content fills the width left after both horizontal
 * insets.
 */
fun Modifier.fillMaxWidthWithStart(horizontalPadding: Dp): Modifier {
    return this
        .padding(horizontal = horizontalPadding)
        .fillMaxWidth()
}

@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.conditionalPadding(isLoggedIn: Boolean): Modifier = composed {
    // Logged in, each side gets one sixth of screenWidth; otherwise the padding is zero.
    this.padding(horizontal = DimenUtil.pxToDp(if (isLoggedIn) screenWidth * 0.16666667f else 0f).dp)
}
