/*
 * Draws a 48 dp circular toolbar button: an outlined, clickable circle holding a tinted 20 dp
 * icon, plus a small badge dot in the top end corner. The enabled flag only drives the badge,
 * whose scale springs between 1 and 0, so the badge grows in or shrinks away, while clicks reach
 * onClick either way.
 */
package app.toolbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import di.ColorIds

/**
 * Icon and label are resource ids resolved on each composition; containerColor tints the icon and
 * contentColor colours the 1 dp border.
 */
@Composable
fun AnimatedAction(
    modifier: Modifier = Modifier,
    iconRes: Int,
    onClick: () -> Unit,
    containerColor: Color = colorResource(ColorIds.iconTint),
    contentColor: Color = colorResource(ColorIds.border),
    labelRes: Int,
    enabled: Boolean = false,
) {
    Box(modifier = modifier.size(48.dp)) {
        // Clip comes before clickable so the touch ripple stays inside the circle; the 4 dp
        // padding insets that circle from the 48 dp outer box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .clip(CircleShape)
                .clickable { onClick() }
                .border(
                    width = 1.dp,
                    color = contentColor,
                    shape = CircleShape,
                ),
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(labelRes),
                modifier = Modifier.size(20.dp).align(Alignment.Center),
                colorFilter = ColorFilter.tint(containerColor),
            )
        }

        // Badge in the top end corner, scaled in and out with a bouncy spring
        val scale by animateFloatAsState(
            targetValue = if (enabled) 1.0f else 0.0f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500.0f),
        )

        // graphicsLayer comes first, so the scale shrinks the whole 16 dp dot around its centre
        // without changing layout; at scale 0 nothing is drawn but the dot still keeps its space.
        Box(
            modifier = Modifier
                .graphicsLayer(scaleX = scale, scaleY = scale)
                .size(16.dp)
                .padding(1.dp)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .background(colorResource(ColorIds.badge)),
        )
    }
}
