package app.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** On a tablet the form content keeps wide side margins instead of spanning the whole screen. */
fun Modifier.withContentState(isTablet: Boolean): Modifier =
    if (isTablet) padding(horizontal = 120.dp) else this
