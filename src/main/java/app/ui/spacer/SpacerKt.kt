package app.ui.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun spacerWidth(width: Float) {
    Spacer(Modifier.width(width.dp))
}

@Composable
fun spacerHeight(height: Float) {
    Spacer(Modifier.height(height.dp))
}
