package modifiers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

fun Modifier.horizontalPadding(padding: Dp): Modifier = padding(horizontal = padding)

/** Keeps the width to height ratio of a design size of width x height. */
fun Modifier.sizeRatio(width: Float, height: Float): Modifier = aspectRatio(width / height)

/** A design size in dp, scaled by scale. */
fun Modifier.widthHeight(width: Float, height: Float, scale: Float = 1f): Modifier =
    size(width = (width * scale).dp, height = (height * scale).dp)

fun Modifier.onTap(action: () -> Unit): Modifier =
    pointerInput(Unit) { detectTapGestures(onTap = { action() }) }

/** Shrinks and fades a pager page by its distance from the centre: 0 centred, 1 a page away. */
fun Modifier.pageOffsetEffect(pageOffset: Float): Modifier = graphicsLayer {
    val fraction = 1f - pageOffset.coerceIn(0f, 1f)
    scaleX = lerp(0.85f, 1f, fraction)
    scaleY = scaleX
    alpha = lerp(0.5f, 1f, fraction)
}
