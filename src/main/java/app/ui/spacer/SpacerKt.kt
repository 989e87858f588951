/*
 * Two composables that insert empty space of a given Dp, one setting only the width and the other
 * only the height.
 */
package app.ui.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun spacerWidth(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun spacerHeight(height: Dp) {
    Spacer(Modifier.height(height))
}
