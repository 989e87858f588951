// Stand-in for com.google.android.material:compose-theme-adapter, which no registry here serves:
// MdcTheme, which gives Compose content the colours of the hosting view's theme. The real one also
// reads the theme's type and shapes; this one takes the primary, accent and background colours.
package com.google.android.material.composethemeadapter

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val defaults = MaterialTheme.colors
    val colors = defaults.copy(
        primary = context.themeColor(android.R.attr.colorPrimary) ?: defaults.primary,
        secondary = context.themeColor(android.R.attr.colorAccent) ?: defaults.secondary,
        background = context.themeColor(android.R.attr.colorBackground) ?: defaults.background,
    )
    MaterialTheme(colors = colors, content = content)
}

private fun Context.themeColor(attr: Int): Color? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true) &&
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
    ) Color(value.data) else null
}
