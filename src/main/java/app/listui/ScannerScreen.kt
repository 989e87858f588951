/*
 * Draws a fixed loading placeholder for the coupon list, with no state or input other than the
 * caller's modifier.
 */
package app.listui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.layout.SkeletonColumn

/**
 * Loading placeholder of the coupon list: three grey coupon-sized blocks.
 */
@Composable
internal fun ScannerScreen(modifier: Modifier) {
    SkeletonColumn(modifier.padding(horizontal = 16.dp)) {
        repeat(3) {
            // The first block gets 24dp of top padding and the others 16dp. The three 160dp blocks
            // therefore take 24+160+16+160+16+160 = 536dp, and SkeletonColumn clips whatever does
            // not fit.
            Box(
                Modifier
                    .padding(top = if (it == 0) 24.dp else 16.dp)
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(Color(0xFFEEEEEE), RoundedCornerShape(4.dp))
            )
        }
    }
}
