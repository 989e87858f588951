/*
 * Builds a modifier that pads content by the status-bar inset height at the top, read from the
 * window insets of the current composition.
 */
package app.coupon3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Reads a composition local, so it must run inside a composable context, such as through
 * Modifier.composed.
 */
internal val ComposedInsetsModifier: @Composable Modifier.() -> Modifier = {
    val insets = LocalWindowInsets.current
    val modifier = padding(
        rememberInsetsPaddingValues(
            insets = insets.statusBars,
            applyTop = true,
        ),
    )
    modifier
}
