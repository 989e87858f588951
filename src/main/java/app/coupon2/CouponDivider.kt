package app.coupon2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The line across a coupon between its two side notches: it starts [startInset] from the start
 * edge and stops [endInset] before the end edge, so it ends at the cut-outs.
 */
@Composable
fun CouponDivider(thickness: Dp, color: Color, startInset: Dp, endInset: Dp) {
    Divider(
        modifier = Modifier.fillMaxWidth().padding(start = startInset, end = endInset),
        color = color,
        thickness = thickness,
    )
}
